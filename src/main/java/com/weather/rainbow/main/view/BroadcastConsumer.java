/*
 * Starts a spoken broadcast from the home header each time an Rx stream emits; the emitted value
 * is ignored and the text fixed at construction is what gets spoken.
 */
package com.weather.rainbow.main.view;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;

public class BroadcastConsumer implements Consumer<String> {
    public final HomeTopLayout layout;
    public final String text;

    public BroadcastConsumer(HomeTopLayout layout, String text) {
        this.layout = layout;
        this.text = text;
    }

    @Override
    public void accept(String it) throws Exception {
        // Does nothing when that text is null or empty or the layout has no presenter yet;
        // otherwise it speaks, starts the background animation and sets the status text.
        if (!TextUtils.isEmpty(text) && HomeTopLayout.getPresenter(layout) != null) {
            HomeTopLayout.getPresenter(layout).speak(text);
            HomeTopLayout.getBackgroundAnimation(layout).start();
            HomeTopLayout.getBroadcastText(layout).setText("正在播报");
        }
    }
}
