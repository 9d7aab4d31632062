package com.cq.lib.bus;

/**
 * Single-method callback that receives each value an RxLifeSubscriber emits.
 */
public abstract class EventCallback {

    public abstract void onEvent(Object v);
}
