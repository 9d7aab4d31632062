/*
 * Loads the video for its view. It shows loading, then asks VideoRepository for the VideoBean and
 * reports either the content or an error back to the view.
 */
package com.weather.rainbow.main.home.video;

import androidx.annotation.NonNull;

import com.cq.lib.network.parsers.LeleObserver;
import com.cq.weather.lib.mvp.XPresenter;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.main.home.data.bean.VideoBean;

public class PredictionVideoPresenter extends XPresenter<PredictionVideoContract$View> implements PredictionPresenter {

    public VideoRepository repository;

    public PredictionVideoPresenter(@NonNull PredictionVideoContract$View view) {
        super(view);
        repository = VideoRepository.getInstance();
    }

    @Override
    public void loadVideo() {
        // Loading is shown before the request, and both outcomes replace it: hideLoading on
        // success, and showError's tip on failure.
        view.showLoading();
        // RxLife.asOnMain delivers results on the main thread and ties the subscription to the
        // view's lifecycle, so results do not reach a destroyed view.
        repository.fetchVideo()
                .as(RxLife.asOnMain(view))
                .subscribe(new LeleObserver<VideoBean>() {
                    @Override
                    public void onSuccess(VideoBean videoBean) {
                        view.hideLoading();
                        view.showVideo(videoBean);
                    }

                    @Override
                    public void onError(final int code, final String msg) {
                        // The superclass handling runs first, then the view shows its retry tip.
                        super.onError(code, msg);
                        view.showError();
                    }
                });
    }
}
