/*
 * Once registered as Application lifecycle callbacks, logs an Activity's local class name at debug
 * level on create, start, resume, pause, stop and destroy. Saving instance state is not logged.
 * AppTimeTracker extends this class, and its overrides replace some of these log calls.
 */
package com.cq.weather.lib.os;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.lib.data.log.XLog;

public class ActivityLogger implements Application.ActivityLifecycleCallbacks
{

   @Override
   public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState)
   {
      XLog.d(activity.getLocalClassName());
   }

   @Override
   public void onActivityStarted(@NonNull Activity activity)
   {
      XLog.d(activity.getLocalClassName());
   }

   @Override
   public void onActivityResumed(@NonNull Activity activity)
   {
      XLog.d(activity.getLocalClassName());
   }

   @Override
   public void onActivityPaused(@NonNull Activity activity)
   {
      XLog.d(activity.getLocalClassName());
   }

   @Override
   public void onActivityStopped(@NonNull Activity activity)
   {
      XLog.d(activity.getLocalClassName());
   }

   /**
    * Left empty, so state saves produce no log line.
    */
   @Override
   public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState)
   {

   }

   @Override
   public void onActivityDestroyed(@NonNull Activity activity)
   {
      XLog.d(activity.getLocalClassName());
   }
}
