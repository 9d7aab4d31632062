/*
 * The single call the clock fragment makes to start loading its data.
 */
package com.weather.outside.clock;

import com.cq.weather.lib.mvp.Presenter;

public interface ClockPresenterContract extends Presenter {
    void loadData();
}
