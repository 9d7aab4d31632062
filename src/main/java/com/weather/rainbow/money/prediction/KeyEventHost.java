/*
 * Lets a screen hand its key presses to one replaceable handler first.
 */
package com.weather.rainbow.money.prediction;

import android.view.KeyEvent;

public interface KeyEventHost {

    void setKeyHandler(KeyHandler handler);

    /**
     * Returns true when the key was consumed.
     */
    interface KeyHandler {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }
}
