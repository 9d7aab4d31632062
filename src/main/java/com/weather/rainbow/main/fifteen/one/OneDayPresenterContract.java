/*
 * Calls the one-day page makes: choose a day, then load.
 */
package com.weather.rainbow.main.fifteen.one;

import com.cq.weather.lib.mvp.Presenter;

public interface OneDayPresenterContract extends Presenter {
    void loadData();

    void setDayIndex(int i);
}
