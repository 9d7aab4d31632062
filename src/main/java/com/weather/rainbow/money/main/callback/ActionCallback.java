/*
 * Single-method callback that tells a caller an action has happened.
 */
package com.weather.rainbow.money.main.callback;

public interface ActionCallback {
    void onAction();
}
