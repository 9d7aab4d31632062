/*
 * RxJava observer that forwards each value to an EventCallback and disposes its subscription when
 * the lifecycle owner is destroyed. Set owner and consumer before subscribing, because onSubscribe
 * reads owner to register for lifecycle events.
 */
package com.cq.lib.bus;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

public class RxLifeSubscriber<T> implements Observer<T>, LifecycleEventObserver {

    public Disposable     disposable;
    public LifecycleOwner owner;
    public EventCallback  consumer;

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        disposable = d;
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onNext(@NonNull T t) {
        try {
            // Exceptions from the callback, including one from a null consumer, go to onError
            // instead of breaking the stream; throwIfFatal first rethrows fatal errors such as
            // VirtualMachineError.
            consumer.onEvent(t);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            onError(e);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event.equals(Lifecycle.Event.ON_DESTROY)) {
            disposable.dispose();
            source.getLifecycle().removeObserver(this);
            Log.d("TAG", "开始断蓝");
        }
    }
}
