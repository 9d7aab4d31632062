/*
 * Lifecycle observer that removes itself from its owner the first time targetEvent is delivered;
 * if targetEvent is left null it never matches and stays registered.
 */
package com.cq.lib.bus;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleEvent implements LifecycleEventObserver {

    public Lifecycle.Event targetEvent;

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event.equals(targetEvent)) {
            source.getLifecycle().removeObserver(this);
        }
    }
}
