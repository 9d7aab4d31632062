/*
 * MVP presenter contract with a single action that loads the video.
 */
package com.weather.rainbow.main.home.video;

import com.cq.weather.lib.mvp.Presenter;

public interface PredictionPresenter extends Presenter {
    void loadVideo();
}
