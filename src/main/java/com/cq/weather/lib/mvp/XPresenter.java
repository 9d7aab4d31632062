/*
 * Base presenter that binds itself to a view when it is built: it registers with the view through
 * setPresenter and observes the view's Lifecycle. Rx subscriptions started under its Scope are
 * collected into a CompositeDisposable created on first use. On ON_DESTROY the presenter
 * unregisters and disposes all of them, so this work does not outlive the view.
 */
package com.cq.weather.lib.mvp;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.Scope;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter直接和View（Activity/Fragment）生命周期绑定，View销毁时清理订阅
 *
 * @param <V> 绑定的View类型
 */
public abstract class XPresenter<V extends BaseView> implements Presenter, LifecycleEventObserver, Scope
{

   public final V view;

   public CompositeDisposable disposables;

   /**
    * Passes this to the view and the lifecycle before any subclass constructor body runs, so
    * subclass fields are still unset when the view first receives the presenter.
    */
   public XPresenter(@NonNull V view)
   {
      this.view = view;
      view.setPresenter(this);
      view.getLifecycle().addObserver(this);
   }

   /**
    * Called by rxlife when a subscription bound to this Scope starts; each one is kept for
    * disposal on destroy.
    */
   @Override
   public void onScopeStart(Disposable disposable)
   {
      addDisposable(disposable);
   }

   public final void addDisposable(Disposable disposable)
   {
      // Creates the composite on the first add; later adds reuse it.
      CompositeDisposable copy = this.disposables;
      if (copy == null)
      {
         copy = new CompositeDisposable();
         this.disposables = copy;
      }
      copy.add(disposable);
   }

   @Override
   public void onScopeEnd()
   {
      // 暂不处理
   }

   public final void disposeAll()
   {
      if (disposables == null)
      {
         return;
      }
      // The composite stays in the field after dispose, and RxJava disposes anything added to a
      // disposed CompositeDisposable at once, so subscriptions started after destroy end
      // immediately.
      disposables.dispose();
   }


   /**
    * view is final and is dereferenced in the constructor, so this returns true for every
    * constructed presenter, even after destroy.
    */
   public boolean isViewAttached()
   {
      //只要view还存在，就算是attach
      return this.view != null;
   }

   @Override
   public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event)
   {
      // Only ON_DESTROY is handled; the observer is removed first so no further events reach a
      // presenter whose subscriptions are gone.
      if (Lifecycle.Event.ON_DESTROY == event)
      {
         source.getLifecycle().removeObserver(this);
         disposeAll();
      }
   }


}
