/*
 * Icon ad container that starts hidden, fetches from the Icon slot when attached, and retries with
 * growing delays until an ad shows. Retry limits, scroll tracking through ExposureTracker and
 * child detaching work as in the banner container, but loading is gated by OpenSdk.isEnabled(19).
 */
package com.cq.lib.open.natives.views.icon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.lib.open.OpenSdk;
import com.cq.lib.open.natives.NativeAdManager;
import com.cq.lib.open.natives.core.NNatives;
import com.cq.lib.open.natives.core.NativeSlot;
import com.cq.lib.open.natives.core.ViewGroupContainer;
import com.cq.lib.open.natives.views.ExposureTracker;
import com.cq.lib.open.natives.views.ExposureView;

public class IconView extends FrameLayout implements ExposureView {

    public NNatives nativeAd;
    public IconAdapter adapter;
    public int loadCount;

    public ExposureTracker exposureTracker = new ExposureTracker(this);

    public Runnable loadTask = this::load;


    public IconView(@NonNull Context context) {
        this(context, null);
    }

    public IconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Stays hidden until it is attached with content, so an empty view takes no space.
        setVisibility(GONE);

        adapter = new IconAdapter(this);
        adapter.setListener(new ViewGroupContainer(this) {
            @Override
            public void showView(View view) {
                super.showView(view);
                loadCount = 0;
            }
        });

        nativeAd = NativeAdManager.getOrCreate(context, NativeSlot.Icon);
    }

    @Override
    public void onScrollChanged() {
        exposureTracker.updateVisibility();
    }

    @Override
    public void load() {
        if (!OpenSdk.isEnabled(19)) {
            return;
        }

        // Fifteen retries at 500 ms steps, from 500 to 7500 ms, give up after about 60 s of
        // waiting; showing an ad resets the count.
        if (loadCount >= 15) {
            removeCallbacks(loadTask);
            return;
        }

        if (nativeAd.isError()) {
            return;
        }

        if (nativeAd.load()) {
            nativeAd.show(adapter);
        } else {
            postDelayed(loadTask, ++loadCount * 500);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A view that already holds an ad becomes visible again on reattach; an empty one stays
        // hidden here.
        if (getChildCount() > 0) {
            setVisibility(VISIBLE);
        }

        load();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels pending retries so that no load runs while the view is detached.
        removeCallbacks(loadTask);
        super.onDetachedFromWindow();
    }


    @Override
    public void removeAllViews() {
        // Detaches children without the normal removal path or a layout request.
        detachAllViewsFromParent();
    }


}
