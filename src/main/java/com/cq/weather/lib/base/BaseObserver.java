/*
 * Observer base that forwards each item to onSuccess and only prints errors; subscription and
 * completion are ignored, so subclasses override them to dispose or to react to the end.
 */
package com.cq.weather.lib.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T model) {
        onSuccess(model);
    }

    public abstract void onSuccess(T model);

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

}
