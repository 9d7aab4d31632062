/*
 * Single process-wide MainThreadPoster, created at class load and returned by getPoster.
 */
package com.cq.weather.lib.os;

public class PosterHolder
{
   public static final MainThreadPoster poster = new MainThreadPoster();

   public static synchronized MainThreadPoster getPoster()
   {
      return poster;
   }
}
