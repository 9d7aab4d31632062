/*
 * Adds the loading and visible-rectangle checks that ExposureTracker relies on to the scroll
 * callback.
 */
package com.cq.lib.open.natives.views;

import android.graphics.Rect;

/**
 * 可检测自身可见区域并按需加载广告的视图
 */
public interface ExposureView extends ExposureCallback {

    void load();

    boolean getGlobalVisibleRect(Rect rect);
}
