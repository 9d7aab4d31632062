/*
 * Base for the receivers that drive out-of-app pages. Subclasses register themselves in onAttach
 * and get each broadcast through the final onReceive, which drops intents without an action. They
 * call outListener to forward an event type, via OutSideDispatcher, to the listener given at
 * construction.
 */
package com.weather.outside.heart.drive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weather.outside.heart.OutSideDispatcher;
import com.weather.outside.heart.OutSideListener;
import com.weather.outside.heart.tactics.blanket.BlanketType;

import java.lang.ref.WeakReference;

/**
 * 监听的基类
 */
@SuppressWarnings("All")
public abstract class BaseBroadcast extends BroadcastReceiver {
    /**
     * Set only by onAttach; held weakly so the receiver does not keep the registering context
     * alive.
     */
    public WeakReference<Context> weakReference;
    public OutSideListener listener;

    public BaseBroadcast(OutSideListener listener) {
        this.listener = listener;
    }

    /**
     * 依赖的外部环境
     */
    public void onAttach(Context context) {
        weakReference = new WeakReference<>(context);
    }

    /**
     * 取消的依赖环境
     */
    public void onDetach() {
        // Call only after onAttach, since weakReference is null until then; if the context has
        // been collected, nothing is unregistered.
        Context context = weakReference.get();
        if (context == null) {
            return;
        }
        context.unregisterReceiver(this);
    }

    /**
     * 模板
     *
     * @param context
     * @param intent
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Final so every subclass gets the same checks; onAction never sees a null intent or
        // action.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        onAction(context, action, intent);
    }

    /**
     * 具体的实现过程
     *
     * @param context
     * @param action
     * @param intent
     */
    public abstract void onAction(Context context, String action, Intent intent);

    /**
     * 端外
     */

    public void outListener(BlanketType type, Context context) {
        // Subclasses may override this to add a gate before the event reaches the listener.
        OutSideDispatcher.notifyOutSide(listener, context, type);
    }

}
