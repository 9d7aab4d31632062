/*
 * Shows an ad view as the only child of a weakly held ViewGroup, and does nothing once that group
 * has been collected.
 */
package com.cq.lib.open.natives.core;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class ViewGroupContainer implements NativeContainer {

    public WeakReference<ViewGroup> containerRef;

    public ViewGroupContainer(ViewGroup container) {
        containerRef = new WeakReference<>(container);
    }

    /**
     * Left empty; on close, NativeAdListener.onAdCloseButtonClick has already detached the ad
     * view.
     */
    @Override
    public void clear() {

    }

    @Override
    public void showView(View tempView) {
        attachView(tempView);
    }

    public void attachView(View tempView) {
        ViewGroup viewGroup = containerRef.get();
        if (viewGroup == null) {
            return;
        }
        // The view first leaves its old parent, then all existing children are removed, so the
        // container holds just this ad, at match-parent width (-1) and wrap-content height (-2).
        removeFromParent(tempView);
        viewGroup.removeAllViews();
        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.addView(tempView, new ViewGroup.LayoutParams(-1, -2));
    }

    public final void removeFromParent(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
