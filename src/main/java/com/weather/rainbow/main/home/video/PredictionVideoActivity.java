/*
 * Activity that hosts a single PredictionSkyVideoFragment inside its layout container and is
 * reachable through ARouter at the route path below.
 */
package com.weather.rainbow.main.home.video;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.weather.lib.base.BaseActivity;
import com.weather.rainbow.R;

/**
 * 承载 PredictionSkyVideoFragment 的视频页
 */
@Route(path = "/video/NewsVideoActivity")
public class PredictionVideoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prediction_video);
        PredictionSkyVideoFragment skyVideoFragment = new PredictionSkyVideoFragment();
        // replace puts a new fragment into the container on every onCreate, including after a
        // configuration change.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_news_video, skyVideoFragment)
                .commit();
    }
}
