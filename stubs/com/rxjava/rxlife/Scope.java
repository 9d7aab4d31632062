// Stand-in for RxLife (com.rxjava.rxlife): the scope a subscription lives in.
package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

public interface Scope {
    /** Called when a subscription starts; the scope disposes it when the scope ends. */
    void onScopeStart(Disposable d);

    /** Called when the subscription ends by itself (complete, error or dispose). */
    void onScopeEnd();
}
