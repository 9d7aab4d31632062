/*
 * Defines the callbacks a forecast page raises toward the screen that hosts it. These cover icon
 * and position changes, link, warning and location clicks, the brief news view, and the video
 * container. PredictionFragment holds one implementation through setHomeListener and calls it
 * after data is shown or when its child views are clicked.
 */
package com.weather.rainbow.main.home.home;

import com.weather.rainbow.main.home.view.news.NewsBriefView;
import com.weather.rainbow.main.view.HomeTopLayout;
import com.weather.rainbow.model.sky.bean.CautionData;
import com.weather.rainbow.model.sky.bean.GPSData;

import java.util.List;

/**
 * Every callback is optional for the caller: PredictionFragment checks its listener for null
 * before each call.
 */
public interface HomeEventListener {

    /**
     * 主页icon加载完
     */
    void onIconChanged(String briefIcon, int position);


    /**
     * 滑动位置监听
     * @param offset 相对于主页偏移位置的个数
     */
    void onPositionChanged(int offset);
    /**
     * 预警参数外链地址
     *
     * @param url 链接
     */
    void onNewsClick(String url);

    /*****************************************预测页内部跳转************************************/


    /**
     * 跳转预测页对应的预警详情列表页
     */
    void onWarningClick(List<CautionData> cautionData);

    /**
     * 跳转/关闭位置选择列表
     */
    void onLocationClick(GPSData gpsData);

    /**
     * 跳转指定网页
     */
    void onNewsItemClick(String url);

    /**
     * 简要新闻
     */
    void onBriefViewClick(NewsBriefView briefView);


    /**
     * 视频直播点击事件
     *
     * @param homeTopLayout 通用播放器容器
     */
    void onVideoClick(HomeTopLayout homeTopLayout);
}
