/*
 * Fragment that defers its content. Its view starts as an empty FrameLayout, and the first resume
 * runs loadOnce, which adds any view from createLazyView to that container and calls onLazyLoad.
 * One second after each resume, loadRunnable on a SafeHandler loads a linked pending fragment, and
 * pausing cancels that delayed load. Linking fragments with setPendingFragment lets one fragment
 * start loading another only after it has stayed resumed for a second.
 */
package com.cq.weather.lib.mvp;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.weather.lib.os.SafeHandler;

/**
 * 默认使用空布局作为延时加载实体视图
 *
 * 如果需要自定义懒加载时显示的内容，在 {@link #createLazyView(LayoutInflater, ViewGroup)} 中创建Layout添加到容器视图
 *
 * 可调用{@link #setPendingFragment(XLazyFragment)} 建立“前后”关联，
 * 在{@link #onResume()}方法中延时触发“前”fragment的加载
 */
public class XLazyFragment<P extends Presenter> extends XFragment<P>
{

   /**
    * Set in onCreateView, so it is null until the view exists; loadOnce adds the lazy view here.
    */
   public FrameLayout container;

   /**
    * Cleared after the first load, so loadOnce does its work once per fragment instance; nothing
    * here sets it back to true.
    */
   public boolean needsLoad = true;

   public final SafeHandler handler = new SafeHandler(Looper.getMainLooper());
   /**
    * Posted with a 1000 ms delay from onResume, and removed in onPause and before each repost, so
    * only one delayed load is queued at a time.
    */
   public final Runnable loadRunnable = new Runnable()
   {
      @Override
      public void run()
      {
         loadPending();
      }
   };

   /**
    * Override to supply content; returning null, the default, leaves the container empty and only
    * onLazyLoad runs.
    */
   @Nullable
   public View createLazyView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container)
   {
      return null;
   }


   /**
    * Subclasses must call super so the inherited loadData still runs.
    */
   @CallSuper
   public void onLazyLoad()
   {
      loadData();
   }

   public final void loadOnce()
   {
      if (needsLoad)
      {
         // When createLazyView returns a view, this must run after onCreateView has set container,
         // because addView is called on it; loadPending calls this on another fragment, so the
         // same holds there.
         final View view = createLazyView(getLayoutInflater(), container);
         if (view != null)
         {
            container.addView(view);
         }

         onLazyLoad();
         // Set only after onLazyLoad returns, so if it throws, needsLoad stays true and a later
         // resume tries again.
         needsLoad = false;
      }

   }

   /**
    * Fragment to load one second after this one resumes; cleared once loaded, so it is triggered
    * only once.
    */
   public XLazyFragment<?> pendingFragment;

   /**
    * Runs on the main looper through loadRunnable; it does nothing when no pending fragment is
    * set, and prev.loadOnce skips a fragment that has already loaded.
    */
   public final void loadPending()
   {
      final XLazyFragment<?> prev = pendingFragment;
      if (prev != null)
      {
         prev.loadOnce();
         pendingFragment = null;
      }
   }


   @Override
   public boolean shouldLoadImmediately()
   {
      return false;
   }

   /**
    * “后” fragment holds the “前” fragment, which is loaded after “后” resumes
    *
    * @param prev fragment to load after this one resumes
    */
   public void setPendingFragment(XLazyFragment<?> prev)
   {
      this.pendingFragment = prev;
   }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
   {
      // Returns a bare FrameLayout as the whole view and does not call super, so a layout id
      // passed to the constructor is not inflated here.
      return this.container = new FrameLayout(inflater.getContext());
   }

   @Override
   public void onPause()
   {
      super.onPause();
      // Cancels the delayed pending load, so a fragment left within one second does not trigger
      // its pending fragment.
      handler.removeCallbacks(loadRunnable);
   }

   @CallSuper
   @Override
   public void onResume()
   {
      super.onResume();
      // Drops any earlier queued load before posting a new one, so repeated resumes keep a single
      // delayed load.
      handler.removeCallbacks(loadRunnable);
      loadOnce();

      // Example: if the fragment resumes at time t, the pending fragment loads at t+1000 ms unless
      // onPause runs first.
      handler.postDelayed(loadRunnable, 1000);
   }

   /**
    * Final, so subclasses cannot hook view creation here; content setup belongs in createLazyView
    * and onLazyLoad.
    */
   @Override
   public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
   {
      super.onViewCreated(view, savedInstanceState);
   }


}
