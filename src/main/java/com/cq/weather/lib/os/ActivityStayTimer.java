/*
 * Measures how long each Activity stays visible, keyed by its local class name. markStart records
 * a start time; markStop turns it into a duration, adds that to a running total for the process,
 * and reports both through PageReporter and AdTracker. All state is static, so it spans every
 * Activity in the process and restarts at zero in a new process.
 */
package com.cq.weather.lib.os;

import android.os.SystemClock;

import com.cq.lib.data.log.XLog;
import com.cq.lib.ann.app.JsonParams;
import com.cq.lib.ann.app.PageReporter;
import com.cq.lib.open.track.AdTracker;

import java.util.HashMap;

public class ActivityStayTimer
{
   /**
    * Holds at most one open start per name; an entry exists only between markStart and the next
    * markStop.
    */
   public static HashMap<String, Long> startTimes = new HashMap<>();
   public static long totalTime = 0;

   public static void reportStay(String name, long delta)
   {
      XLog.d(name + " Activity停留时长 " + delta);
      totalTime += delta;
      JsonParams jsonParams = JsonParams.create();
      jsonParams.put("appTime", totalTime);
      jsonParams.put(name, delta);
      PageReporter.sendPage("WeatherApp", "WeatherApp", "11a5b9b18835560dbcacbf2be15366ae", jsonParams);
      AdTracker.reportPageTime(name, delta);
      XLog.d("App停留时长 " + totalTime);
   }

   public static void markStart(String name)
   {
      // Keeps the earliest start, so AppTimeTracker's create-then-resume pair counts from
      // creation; e.g. created at 1000 ms, resumed at 1200 ms and paused at 6000 ms reports 5000
      // ms.
      if (startTimes.containsKey(name))
      {
         return;
      }
      // elapsedRealtime keeps counting during deep sleep and ignores wall-clock changes, so the
      // difference is a real duration.
      long currentTime = SystemClock.elapsedRealtime();
      startTimes.put(name, currentTime);
   }

   public static void markStop(String name)
   {
      long currentTime = SystemClock.elapsedRealtime();

      Long startTime = startTimes.get(name);
      if (startTime != null)
      {
         startTimes.remove(name);
         // A stop with no open start, such as a destroy after a pause, reports nothing, so the
         // same time is not counted twice.
         reportStay(name, currentTime - startTime);
      }
   }

   public static long getTotalTime()
   {
      XLog.d("App时长 " + totalTime);
      return totalTime;
   }
}
