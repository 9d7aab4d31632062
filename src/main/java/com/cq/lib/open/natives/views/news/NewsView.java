/*
 * News ad container whose slot comes from the viewType XML attribute. It starts hidden, loads when
 * attached or configured, and retries with growing delays until an ad shows. The ad source stays
 * fixed to the slot read in the constructor, while adType, which setConfig can change, decides the
 * SDK gate and the CityManager rule on attach. For the Scenic slot, clearing the container starts
 * a new load.
 */
package com.cq.lib.open.natives.views.news;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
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

public class NewsView extends FrameLayout implements ExposureView {

    public NNatives nativeAd;
    public NewsAdapter adapter;
    public int loadCount;
    public NativeSlot adType;
    public ExposureTracker exposureTracker = new ExposureTracker(this);

    public Runnable loadTask = this::load;


    public NewsView(@NonNull Context context) {
        this(context, null);
    }

    public NewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setVisibility(GONE);

        // Reads the slot code from XML, using -1 when it is missing, and recycles the TypedArray
        // at once because only one value is needed.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NewsView);
        int code = a.getInt(R.styleable.NewsView_viewType, -1);
        a.recycle();

        NativeSlot slot = NativeSlot.fromCode(code);

        nativeAd = NativeAdManager.getOrCreate(context, slot);

        adapter = new NewsAdapter(this);
        adapter.setListener(new ViewGroupContainer(this) {
            @Override
            public void showView(View view) {
                super.showView(view);
                loadCount = 0;
            }

            @Override
            public void clear() {
                super.clear();
                // Compares the constructor slot, not adType, so a later setConfig does not change
                // this reload rule.
                if (slot == NativeSlot.Scenic) {
                    NewsView.this.load();
                }
            }
        });

        // Stores the XML slot without loading; loading waits for attach or setConfig.
        applyConfig(slot, false);
    }

    private String getConfigName() {
        // Log label: the slot name, or a fixed label while adType is null.
        return adType == null ? "未配置" : adType.name();
    }

    @Override
    public void onScrollChanged() {
        exposureTracker.updateVisibility();
    }

    public void setConfig(NativeSlot slot) {
        applyConfig(slot, true);
    }

    /**
     * Sets adType only; nativeAd keeps the slot chosen in the constructor.
     */
    public final void applyConfig(NativeSlot adType, boolean load) {
        this.adType = adType;
        if (load) {
            load();
        }
    }

    @Override
    public void load() {
        // Without a slot nothing is fetched and no retry is queued.
        if (adType == null) {
            return;
        }
        if (!OpenSdk.isEnabled(NativeSlot.toCode(adType))) {
            return;
        }

        XLog.d("请求数据 " + getConfigName());

        // Retries stop after 15 attempts, with delays running from 500 to 7500 ms; the count
        // resets when the container shows an ad.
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
        XLog.d("请求 " + getConfigName());

        if (getChildCount() > 0) {
            setVisibility(VISIBLE);
        }

        // CityManager does not start loading on attach. It loads only through setConfig, a
        // transition or a Scenic clear, and resumes retries that a detach interrupted.
        if (adType != NativeSlot.CityManager || loadCount > 0) {
            load();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels queued retries but keeps loadCount, which lets a CityManager view resume on
        // reattach.
        removeCallbacks(loadTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void removeAllViews() {
        detachAllViewsFromParent();
    }

}
