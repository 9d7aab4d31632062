// Stand-in for RxLife (com.rxjava.rxlife): binds an Observable to a LifecycleOwner (disposed on
// ON_DESTROY), a View (disposed when detached from its window) or a Scope. The OnMain forms also
// deliver on the main thread.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.Disposable;

public final class RxLife {
    private RxLife() {
    }

    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return new RxConverter<>(new LifecycleScope(owner.getLifecycle()), false);
    }

    public static <T> RxConverter<T> asOnMain(LifecycleOwner owner) {
        return new RxConverter<>(new LifecycleScope(owner.getLifecycle()), true);
    }

    public static <T> RxConverter<T> as(View view) {
        return new RxConverter<>(new ViewScope(view), false);
    }

    public static <T> RxConverter<T> asOnMain(View view) {
        return new RxConverter<>(new ViewScope(view), true);
    }

    public static <T> RxConverter<T> as(Scope scope) {
        return new RxConverter<>(scope, false);
    }

    public static <T> RxConverter<T> asOnMain(Scope scope) {
        return new RxConverter<>(scope, true);
    }

    static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    static final class LifecycleScope implements Scope, LifecycleEventObserver {
        private final Lifecycle lifecycle;
        private Disposable disposable;

        LifecycleScope(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        @Override
        public void onScopeStart(Disposable d) {
            disposable = d;
            runOnMain(() -> {
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) d.dispose();
                else if (!d.isDisposed()) lifecycle.addObserver(this);
            });
        }

        @Override
        public void onScopeEnd() {
            runOnMain(() -> lifecycle.removeObserver(this));
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                lifecycle.removeObserver(this);
                disposable.dispose();
            }
        }
    }

    static final class ViewScope implements Scope, View.OnAttachStateChangeListener {
        private final View view;
        private Disposable disposable;

        ViewScope(View view) {
            this.view = view;
        }

        @Override
        public void onScopeStart(Disposable d) {
            disposable = d;
            runOnMain(() -> view.addOnAttachStateChangeListener(this));
        }

        @Override
        public void onScopeEnd() {
            runOnMain(() -> view.removeOnAttachStateChangeListener(this));
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            disposable.dispose();
        }
    }
}
