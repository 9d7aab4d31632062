/*
 * Single callback a scrolling container calls so a view rechecks its visibility.
 */
package com.cq.lib.open.natives.views;

/**
 * 外部容器滚动时通过此回调通知广告视图检查可见性
 */
public interface ExposureCallback {

    void onScrollChanged();
}
