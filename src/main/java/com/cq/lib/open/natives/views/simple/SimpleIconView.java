/*
 * A horizontal bar that shows one native ad from `NativeSlot.Simple` through `SimpleIconAdapter`.
 * The bar starts hidden. It loads when attached to a window, and on failure it retries every 500
 * ms up to 15 times. A subclass of `ViewGroupContainer` receives the rendered view; it refuses to
 * attach while `hidden` is set, and it stops pending retries once an ad lands.
 */
package com.cq.lib.open.natives.views.simple;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.cq.lib.advertis.R;
import com.cq.lib.data.log.XLog;
import com.cq.lib.open.OpenSdk;
import com.cq.lib.open.natives.NativeAdManager;
import com.cq.lib.open.natives.core.NNatives;
import com.cq.lib.open.natives.core.NativeSlot;
import com.cq.lib.open.natives.core.ViewGroupContainer;
import com.cq.lib.open.natives.views.ExposureTracker;
import com.cq.lib.open.natives.views.ExposureView;

public class SimpleIconView extends LinearLayout implements ExposureView {
    public NNatives nativeAd;
    public SimpleIconAdapter adapter;
    public NativeSlot config;
    /**
     * Tracks how much of this view is on screen; `onScrollChanged` feeds it updates.
     */
    public ExposureTracker helper = new ExposureTracker(this);
    /**
     * Kept as one instance so `removeCallbacks` can cancel the exact runnable that `postDelayed`
     * queued.
     */
    public Runnable loadTask = this::load;
    public boolean hidden = false;

    public SimpleIconView(Context context) {
        this(context, null);
    }


    public SimpleIconView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        setVisibility(GONE);
        // A missing attribute gives -1, so only an explicit 1 selects white text.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SimpleIconView);
        int simpleType = array.getInt(R.styleable.SimpleIconView_simpleType, -1);
        array.recycle();
        adapter = new SimpleIconAdapter(this, simpleType == 1);
        // the close view toggles the whole view's visibility
        adapter.setClickListener(v -> {
            if (v.getId() == R.id.mSimpleCloseView) {
                if (v.getVisibility() == VISIBLE) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                }
            }
        });
        // Runs when the adapter hands over the rendered ad view. Attaching it cancels the queued
        // retry, so a late retry cannot load a second ad.
        adapter.setListener(new ViewGroupContainer(this) {
            @Override
            public void attachView(View view) {
                if (!hidden) {
                    super.attachView(view);
                    removeCallbacks(loadTask);
                }
            }
        });
        // The native ad comes from the shared manager. Views created with the same context may
        // therefore share one instance.
        nativeAd = NativeAdManager.getOrCreate(context, NativeSlot.Simple);
        // Passes false because the view is not attached yet; loading is deferred to
        // `onAttachedToWindow`.
        applyConfig(NativeSlot.Simple, false);
        helper.setTag(config.name());
    }

    @Override
    public void onScrollChanged() {
        helper.updateVisibility();
    }

    /**
     * Also blocks future ads from attaching. It does not detach an ad that is already shown.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        setVisibility(hidden ? GONE : VISIBLE);
    }

    public final void applyConfig(NativeSlot config, boolean loadAd) {
        this.config = config;
        if (loadAd) {
            load();
        }
    }

    /**
     * Counts failed loads across calls; this class never resets it.
     */
    public int failCount;

    @Override
    public void load() {
        // Nothing happens at all unless the SDK reports the feature enabled.
        if (!OpenSdk.isEnabled(12)) return;
        // gives up after 15 retries
        if (failCount >= 15) {
            removeCallbacks(loadTask);
            return;
        }
        // A true result means an ad is ready, so it is rendered through the adapter at once. For
        // example, 15 failures at 500 ms apart give up after roughly 7.5 seconds of retries.
        if (nativeAd.load()) {
            nativeAd.show(adapter);
        } else {
            failCount++;
            postDelayed(loadTask, 500);
        }
        XLog.d(config.name() + " " + nativeAd.hashCode());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Children left over from an earlier attach make the view visible again right away.
        if (getChildCount() > 0) {
            setVisibility(VISIBLE);
        }
        XLog.i("onAttachedToWindow() called" + config.name());
        load();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the retry loop so no load runs while the view is off-window.
        removeCallbacks(loadTask);
        super.onDetachedFromWindow();
    }

    /**
     * Callers that clear this layout get `detachAllViewsFromParent` instead of the standard
     * removal.
     */
    @Override
    public void removeAllViews() {
        detachAllViewsFromParent();
    }

    public void setConfig(NativeSlot config) {
        applyConfig(config, true);
    }

}
