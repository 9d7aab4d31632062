/*
 * A `Callable` that starts one feed-ad request for its loader's current slider type and routes the
 * result to its container.
 */
package com.cq.lib.open.natives.views.slider;

import java.util.concurrent.Callable;

import com.cq.lib.open.natives.core.NativeContainer;

public class LoadAdTask implements Callable<Object> {
    public final NativeContainer container;
    public final SliderAdLoader loader;

    public LoadAdTask(SliderAdLoader loader, NativeContainer container) {
        this.loader = loader;
        this.container = container;
    }

    @Override
    public Object call() throws Exception {
        // Runs on the IO thread chosen by `SliderAdLoader.loadAd`. The listener keeps this task so
        // it can reach the same loader and container later.
        loader.holder.loadInfoAd(loader.sliderType.getCode(), new AdLoadListener(this));
        // RxJava 2 rejects a null value from `fromCallable`, so an empty string is returned
        // instead.
        return "";
    }
}
