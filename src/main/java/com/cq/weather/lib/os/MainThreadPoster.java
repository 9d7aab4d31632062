/*
 * Runs posted tasks on the main thread through a Handler bound to the main Looper, from whatever
 * thread calls post.
 */
package com.cq.weather.lib.os;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster
{
   public final Handler handler = new Handler(Looper.getMainLooper());

   public void post(Runnable runnable)
   {
      handler.post(runnable);
   }

}
