/*
 * Shared data source for the video screen, exposing one instance that posts to the video endpoint
 * and parses the response into a VideoBean.
 */
package com.weather.rainbow.main.home.video;

import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.main.home.data.bean.VideoBean;

import io.reactivex.Observable;

/**
 * video dataSource
 */
public class VideoRepository {
    public static final VideoRepository instance = new VideoRepository();

    public static VideoRepository getInstance() {
        return instance;
    }

    public Observable<VideoBean> fetchVideo() {
        // Each call builds a new request Observable, and the request goes out only when it is
        // subscribed to.
        return RxOk.postJson(ApiUrls.VIDEO)
                .asParser(LeleApiResultParser.create(VideoBean.class));
    }
}
