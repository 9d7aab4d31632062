/*
 * Base observer for both Observable and Single streams. Each onNext value is passed to onSuccess.
 * Each error first goes to onInterceptError, which by default calls onError(int, String), and then
 * to onException with the raw throwable. onNext and onError(Throwable) are final, so subclasses
 * change behaviour only through these hooks.
 */
package com.cq.lib.network.parsers;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * @Description: api请求观察者，将{@link ApiExceptions}等错误转交给错误回调。
 *
 */
public abstract class LeleObserver<T> implements Observer<T>, SingleObserver<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(T t) {
        onSuccess(t);
    }

    /**
     * 请求成功时回调
     */
    @Override
    public abstract void onSuccess(T t);

    @Override
    public final void onError(Throwable e) {
        if (e instanceof ApiExceptions) {
            ApiExceptions apiExceptions = (ApiExceptions) e;
            onInterceptError(apiExceptions.getErrorCode(), apiExceptions.getErrorMsg());
        } else {
            // Errors that are not ApiExceptions get Integer.MAX_VALUE as the code, and the message
            // is null if the throwable has none.
            onInterceptError(Integer.MAX_VALUE, e.getMessage());
        }
        // This runs whatever onInterceptError returns, because its boolean result is not read
        // here.
        onException(e);
    }

    @Override
    public void onComplete() {
    }

    /**
     * 拦截错误，例如与登录逻辑相关的错误行为。
     * 默认转交给 {@link #onError(int, String)} 并返回 false
     */
    public boolean onInterceptError(int errorCode, String errorMsg){
        onError(errorCode, errorMsg);
        return false;
    }

    /**
     * 错误回调，与 {@link LeleObserver#onException(Throwable)} 类似。<br>
     * 非 {@link ApiExceptions} 时 errorCode 为 Integer.MAX_VALUE
     * @param errorCode
     * @param errorMsg
     */
    public void onError(int errorCode, String errorMsg) {}

    public void onException(Throwable e) {}
}
