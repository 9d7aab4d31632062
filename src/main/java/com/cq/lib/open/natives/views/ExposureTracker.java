/*
 * Decides from a view's global visible rectangle whether it is covered, and asks the view to load
 * when that state changes to covered, at most once per 50 ms. Because lastLoadTime starts at 0,
 * the first covered change always loads.
 */
package com.cq.lib.open.natives.views;

import android.graphics.Rect;

import com.cq.lib.data.log.XLog;

public class ExposureTracker {

    public final ExposureView view;
    /**
     * Holds the last isCovered result despite its name; it starts true, so a first check finding
     * the view uncovered changes it without loading.
     */
    public boolean visible = true;
    public Rect rect = new Rect();
    public long lastLoadTime = 0;
    public String tag = "";

    public ExposureTracker(ExposureView view) {
        this.view = view;
    }

    /**
     * Covered means getGlobalVisibleRect reports nothing visible or a rectangle with zero width or
     * height; rect is reused and emptied on each call.
     */
    public final boolean isCovered() {
        rect.setEmpty();
        if (!view.getGlobalVisibleRect(rect) || rect.width() <= 0 || rect.height() <= 0) {
            return true;
        }

        return false;
    }

    public void updateVisibility() {
        boolean cover = isCovered();
        XLog.i(tag + "cover: " + cover);
        if (cover != visible) {
            XLog.i(tag + "onScrollChange: " + (cover ? "被划出屏幕" : "又显示了"));
            if (cover) {
                long nTime = System.currentTimeMillis();
                if (nTime - lastLoadTime > 50) {
                    view.load();
                    lastLoadTime = nTime;
                }
            }

            visible = cover;
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
