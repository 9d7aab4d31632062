// Stand-in for RxLife (com.rxjava.rxlife): an Observable whose subscription is disposed when its
// scope ends (lifecycle ON_DESTROY, view detached, or the Scope's own end).
package com.rxjava.rxlife;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.concurrent.atomic.AtomicBoolean;

public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final Scope scope;
    private final boolean onMain;

    ObservableLife(Observable<T> upstream, Scope scope, boolean onMain) {
        this.upstream = upstream;
        this.scope = scope;
        this.onMain = onMain;
    }

    public Disposable subscribe() {
        return subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING);
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, Functions.ON_ERROR_MISSING);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        LambdaObserver<T> observer = new LambdaObserver<>(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        subscribe(observer);
        return observer;
    }

    public void subscribe(Observer<? super T> observer) {
        (onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream).subscribe(new LifeObserver<>(observer, scope));
    }

    static final class LifeObserver<T> implements Observer<T>, Disposable {
        private final Observer<? super T> downstream;
        private final Scope scope;
        private final AtomicBoolean ended = new AtomicBoolean();
        private Disposable upstream;

        LifeObserver(Observer<? super T> downstream, Scope scope) {
            this.downstream = downstream;
            this.scope = scope;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            scope.onScopeStart(this);
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            if (!isDisposed()) downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            if (end()) downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (end()) downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
            end();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed() || ended.get();
        }

        private boolean end() {
            if (ended.getAndSet(true)) return false;
            scope.onScopeEnd();
            return true;
        }
    }
}
