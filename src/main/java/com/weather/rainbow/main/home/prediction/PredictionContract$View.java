/*
 * Lists what a forecast page's presenter can ask its view to do: show branding, an error or empty
 * state, and the full set of forecast sections. PredictionFragment implements it and pairs it with
 * a PredictionPresenterApi.
 */
package com.weather.rainbow.main.home.prediction;

import com.cq.weather.lib.mvp.BaseView;
import com.weather.rainbow.main.home.data.bean.BriefBean;
import com.weather.rainbow.main.home.data.bean.DaysBean;
import com.weather.rainbow.main.home.data.bean.HeadBean;
import com.weather.rainbow.main.home.data.bean.HourBean;
import com.weather.rainbow.main.home.data.bean.LifeIndexBean;
import com.weather.rainbow.main.home.data.bean.VideoBean;

/**
 * describe： 预测主页
 */
public interface PredictionContract$View extends BaseView<PredictionPresenterApi> {

    /**
     * 显示品牌信息
     */
    void showBrand(VideoBean videoBean);

    /**
     * In PredictionFragment, showError ends the pull-to-refresh as failed and shows a retry state,
     * while showEmpty does nothing.
     */
    void showError();
    void showEmpty();


    /**
     * 预测信息显示：头部数据
     */
    void showForecast(HeadBean headerData, BriefBean briefData, HourBean hoursData,DaysBean predictionData, LifeIndexBean mWallCalenderBean);
}
