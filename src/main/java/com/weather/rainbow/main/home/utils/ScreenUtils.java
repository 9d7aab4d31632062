/*
 * Returns the screen width in pixels, read from the display metrics of the shared BaseApplication
 * instance's resources.
 */
package com.weather.rainbow.main.home.utils;

import com.cq.weather.lib.base.BaseApplication;

/**
 * 屏幕相关工具类
 */
public class ScreenUtils {

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(){
        return BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

}
