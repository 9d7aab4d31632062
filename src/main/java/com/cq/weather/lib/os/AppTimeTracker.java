/*
 * Feeds activity lifecycle events into ActivityStayTimer and saves the app's total stay time to a
 * named MMKV store each time an activity is destroyed. When constructed, it reports any total
 * saved by an earlier run and clears it, so each saved total is reported once.
 */
package com.cq.weather.lib.os;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.lib.mmap.MmkvStore;
import com.cq.lib.open.track.AdTracker;
import com.cq.lib.ann.app.JsonParams;
import com.cq.lib.ann.app.PageReporter;

public class AppTimeTracker extends ActivityLogger
{

   public MmkvStore store = MmkvStore.getNamed("WeatherApp");

   {
      // 上报上次运行保存的应用时长
      long appTime = store.getLong("appTime", -1);
      // A stored -1 means nothing to report; the value is reset before reporting, so it is not
      // sent again even if reporting fails or a second tracker is built.
      if (appTime > 0)
      {
         store.putLong("appTime", -1);
         AdTracker.reportAppTime(appTime);
         JsonParams jsonParams = JsonParams.create();
         jsonParams.put("appTime", appTime);
         PageReporter.sendPage("WeatherApp", "WeatherApp", "d37b31fb1dc6ce3a79bd3dc6a9c2708c", jsonParams);
      }
   }

   @Override
   public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState)
   {
      // Starting on both create and resume does no harm, because markStart ignores a name it is
      // already timing.
      ActivityStayTimer.markStart(activity.getLocalClassName());
   }

   @Override
   public void onActivityResumed(@NonNull Activity activity)
   {
      ActivityStayTimer.markStart(activity.getLocalClassName());
   }

   @Override
   public void onActivityPaused(@NonNull Activity activity)
   {
      ActivityStayTimer.markStop(activity.getLocalClassName());
   }

   @Override
   public void onActivityDestroyed(@NonNull Activity activity)
   {
      ActivityStayTimer.markStop(activity.getLocalClassName());
      // Saves the running total after each destroy, so the next launch reads the total up to the
      // last destroyed activity.
      store.putLong("appTime", ActivityStayTimer.getTotalTime());
   }
}
