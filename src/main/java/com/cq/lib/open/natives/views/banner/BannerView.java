/*
 * Banner ad container that fetches from the Banner slot when attached and retries with growing
 * delays until an ad shows. The adapter renders into this view, and showing an ad resets the retry
 * count. Clicks whose id is the close button toggle the banner's visibility. Scroll notices go to
 * the tracker, which calls load when the visible area shrinks to nothing.
 */
package com.cq.lib.open.natives.views.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.lib.advertis.R;
import com.cq.lib.open.OpenSdk;
import com.cq.lib.open.natives.NativeAdManager;
import com.cq.lib.open.natives.core.NNatives;
import com.cq.lib.open.natives.core.NativeSlot;
import com.cq.lib.open.natives.core.ViewGroupContainer;
import com.cq.lib.open.natives.views.ExposureTracker;
import com.cq.lib.open.natives.views.ExposureView;

/**
 * banner 广告显示model
 */
public class BannerView extends FrameLayout implements ExposureView {

    public NNatives nativeAd;
    public BannerAdapter adapter;
    public int loadCount;

    public ExposureTracker exposureTracker = new ExposureTracker(this);

    /**
     * One fixed Runnable, so removeCallbacks cancels exactly the retries that postDelayed queued.
     */
    public Runnable loadTask = this::load;


    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        nativeAd = NativeAdManager.getOrCreate(context, NativeSlot.Banner);

        adapter = new BannerAdapter(this);
        adapter.setListener(new ViewGroupContainer(this) {
            @Override
            public void showView(View view) {
                super.showView(view);
                loadCount = 0;
            }
        });

        adapter.setClickListener(v -> {
            int id = v.getId();
            if (id == R.id.mBannerClose) {
                // The banner follows the close button: a visible close button hides the banner,
                // otherwise the banner is shown again.
                if (v.getVisibility() == View.VISIBLE) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                }
            }
        });
    }

    @Override
    public void onScrollChanged() {
        exposureTracker.updateVisibility();
    }

    @Override
    public void load() {
        if (!OpenSdk.isEnabled(11)) {
            return;
        }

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
            // The delay grows by 500 ms per failure, from 500 up to 7500 ms on the 15th retry,
            // about 60 s in total; the next call then stops.
            postDelayed(loadTask, ++loadCount * 500);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Shows itself again on reattach if it still has children, even after the close button hid
        // it.
        if (getChildCount() > 0) {
            setVisibility(VISIBLE);
        }

        load();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        removeCallbacks(loadTask);
    }

    @Override
    public void removeAllViews() {
        // Children are detached without the normal removal path and without a layout request.
        detachAllViewsFromParent();
    }
}
