/*
 * The view side of the video screen, which the presenter uses to show loading, content or an
 * error.
 */
package com.weather.rainbow.main.home.video;

import com.cq.weather.lib.mvp.BaseView;
import com.weather.rainbow.main.home.data.bean.VideoBean;

public interface PredictionVideoContract$View extends BaseView<PredictionPresenter> {

    void showVideo(VideoBean videoBean);

    void showError();

    void showLoading();

    void hideLoading();
}
