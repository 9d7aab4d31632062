/*
 * Runs a callback once when a chosen moment arrives, taken from one of two sources: a
 * LifecycleOwner's lifecycle reaching a given event, or a View detaching from its window. Each
 * factory method fills one of these sources, and addCallback attaches a listener that removes
 * itself after firing.
 */
package com.cq.weather.lib.os;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class RxLifecycle
{

   public final Lifecycle lifecycle;
   public final Lifecycle.Event event;
   public final View view;

   public static RxLifecycle fromView(View view)
   {
      return new RxLifecycle(null, null, view);
   }


   public static RxLifecycle fromLifecycle(@NonNull LifecycleOwner source, Lifecycle.Event event)
   {
      return new RxLifecycle(source.getLifecycle(), event, null);
   }

   public RxLifecycle(Lifecycle lifecycle, Lifecycle.Event event, View view)
   {
      this.event = event;
      this.lifecycle = lifecycle;
      this.view = view;
   }

   /**
    * Each call adds a separate listener, so one RxLifecycle can serve several callbacks.
    */
   public final void addCallback(LifecycleCallback callback)
   {
      final View view = this.view;
      final Lifecycle lifecycle = this.lifecycle;
      if (view == null && lifecycle == null)
      {
         throw new NullPointerException("lifecycle is null");
      }

      // A lifecycle is used over a view when both are set. Lifecycle replays events up to its
      // current state to a newly added observer, so an event already passed (say ON_START while
      // resumed) fires at once, while ON_DESTROY fires only on a real destroy.
      if (lifecycle != null)
      {
         LEO observer = new LEO(event, callback);
         lifecycle.addObserver(observer);
      }
      else
      {
         // Fires on the next detach; a view that is not yet attached waits for both an attach and
         // a detach.
         view.addOnAttachStateChangeListener(new ViewDetachListener(callback));
      }
   }


   public static class ViewDetachListener implements View.OnAttachStateChangeListener
   {
      public ViewDetachListener(LifecycleCallback callback)
      {
         this.callback = callback;
      }

      public final LifecycleCallback callback;

      @Override
      public void onViewAttachedToWindow(View v)
      {

      }

      @Override
      public void onViewDetachedFromWindow(View v)
      {
         if (callback != null)
         {
            callback.onEvent(null);
         }
         // Removed after the first detach, so attaching and detaching again does not call back a
         // second time.
         v.removeOnAttachStateChangeListener(this);
      }
   }

   public static class LEO implements LifecycleEventObserver
   {

      public final Lifecycle.Event event;
      public final LifecycleCallback callback;

      public LEO(Lifecycle.Event event, LifecycleCallback callback)
      {
         this.event = event;
         this.callback = callback;
      }

      @Override
      public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event)
      {
         // Matches only the given event; a null event never matches, so the observer then stays
         // registered and never calls back.
         if (event.equals(this.event))
         {
            // Removes itself before calling back, so the callback runs at most once even if it
            // causes further lifecycle events.
            source.getLifecycle().removeObserver(this);
            if (callback != null)
            {
               callback.onEvent(source);
            }
         }
      }


   }

}
