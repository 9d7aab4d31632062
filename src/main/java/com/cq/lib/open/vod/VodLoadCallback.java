package com.cq.lib.open.vod;

import androidx.fragment.app.Fragment;

/**
 * Result of KSVod.show: the feed's fragment to put on screen, or an error.
 */
public interface VodLoadCallback {
    void onLoaded(Fragment fragment);

    void onError(int code, String msg);
}
