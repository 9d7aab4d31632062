/*
 * Reports timer ticks as from/to values, timer finish together with a VideoTimerView.TickListener,
 * and video play, completion and skip events.
 */
package com.weather.rainbow.money.main.callback;

import com.weather.rainbow.money.main.view.VideoTimerView;

public interface VideoTimerCallback {
    void onTimerTick(int from, int to);

    void onTimerFinish(int from, VideoTimerView.TickListener listener);

    void onVideoPlay();

    void onVideoComplete();

    void onVideoSkip();
}
