/*
 * Implemented by an activity so an attached NewsVideoFragment can register for its key presses;
 * passing null unregisters it.
 */
package com.cq.lib.open.news.video;

import android.view.KeyEvent;

/**
 * @see NewsVideoFragment
 */
public interface NewsVideoHost {
    void setKeyDownListener(KeyDownListener listener);

    interface KeyDownListener {
        boolean onKeyDown(int i, KeyEvent keyEvent);
    }
}
