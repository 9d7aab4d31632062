/*
 * Tracks whether the app is in the foreground and which activities are alive, using Application
 * lifecycle callbacks set up by register and exposed through one shared instance. Start and stop
 * events move a counter; when it drops to zero the app counts as in the background and listeners
 * are notified. Create and destroy events keep an ordered list of live activities. The callback
 * object also extends AppTimeTracker, so the same registration drives stay-time reporting.
 */
package com.cq.weather.lib.os;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.lib.data.log.XLog;

import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class AppStateManager
{

   public int startedCount = 0;

   public boolean isInBackground()
   {
      // Also true before any activity has started, because the count begins at 0.
      return startedCount <= 0;
   }

   public void register(Application application)
   {
      // Each call registers another callback set, so calling it twice doubles every count and list
      // entry.
      application.registerActivityLifecycleCallbacks(new AppTimeTracker()
      {
         @Override
         public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState)
         {
            super.onActivityCreated(activity, savedInstanceState);
            activities.add(activity);
         }

         @Override
         public void onActivityDestroyed(@NonNull Activity activity)
         {
            super.onActivityDestroyed(activity);
            activities.remove(activity);
         }

         @Override
         public void onActivityStarted(@NonNull Activity activity)
         {
            super.onActivityStarted(activity);
            startedCount++;
         }

         @Override
         public void onActivityStopped(@NonNull Activity activity)
         {
            super.onActivityStopped(activity);
            startedCount--;
            // Example: A starts (1), B starts (2), A stops (1), B stops (0) and listeners are
            // notified once; moving between activities keeps the count above zero.
            if (startedCount <= 0)
            {
               XLog.d("App 处于后台");
               notifyListeners();
            }
         }
      });
   }

   /**
    * A set, so a listener added twice is notified once; notifyListeners skips null entries.
    */
   public Set<BackgroundListener> listeners = new HashSet<>();


   public interface BackgroundListener
   {
      void onBackground();
   }

   public final void notifyListeners()
   {
      for (BackgroundListener li : listeners)
      {
         if (li != null)
         {
            li.onBackground();
         }
      }
   }

   /**
    * Ordered by creation; an activity leaves only when destroyed, so stopped activities stay
    * listed.
    */
   public Deque<Activity> activities = new LinkedList<>();

   public boolean isStackEmpty()
   {
      return activities.size() == 0;
   }

   public String getTopActivityName()
   {
      // Gives the most recently created activity that is still alive, which need not be the
      // visible one; the fallback text means there is no foreground page.
      return activities.size() == 0 ? "没有前台页面" : activities.getLast().getLocalClassName();
   }

   /**
    * The JVM creates instance on first use of InstanceHolder, which gives lazy, thread-safe setup
    * without locking.
    */
   public static final class InstanceHolder
   {
      public static final AppStateManager instance = new AppStateManager();

      public static AppStateManager get()
      {
         return instance;
      }
   }

   public static AppStateManager getInstance()
   {
      return InstanceHolder.get();
   }
}
