/*
 * Starts slider feed-ad requests off the main thread using a holder from the ad library.
 * `setSliderType` must be called before `loadAd`; without a type, the load is a no-op. Each load
 * wraps the container in a `LoadAdTask` that runs on the IO scheduler.
 */
package com.cq.lib.open.natives.views.slider;

import android.view.View;
import android.view.ViewGroup;

import com.mediamain.android.view.holder.FoxNativeAdHelper;
import com.mediamain.android.view.holder.FoxTempletInfoFeedHolder;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

import com.cq.lib.open.natives.core.NativeContainer;

public class SliderAdLoader {

    public final FoxTempletInfoFeedHolder holder;
    public SliderType sliderType;

    public SliderAdLoader() {
        holder = FoxNativeAdHelper.getFoxTempletInfoFeedHolder();
    }

    public static SliderAdLoader create() {
        return new SliderAdLoader();
    }

    /**
     * Fire-and-forget: `subscribe()` has no callbacks. The ad arrives through `AdLoadListener`,
     * not through the Observable.
     */
    public void loadAd(NativeContainer container) {
        if (sliderType == null) return;
        Callable<Object> task = new LoadAdTask(this, container);
        Observable.fromCallable(task).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Lets an ad view move between containers, since adding a view that still has a parent throws.
     */
    public final void detachFromParent(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Returns this so the type can be set and a load started in one chained call.
     */
    public SliderAdLoader setSliderType(SliderType type) {
        this.sliderType = type;
        return this;
    }
}
