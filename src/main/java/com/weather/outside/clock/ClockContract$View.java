/*
 * View side of the clock screen, which receives the loaded ClockLocalBean for display.
 */
package com.weather.outside.clock;

import com.cq.weather.lib.mvp.BaseView;
import com.weather.outside.clock.bean.ClockLocalBean;

public interface ClockContract$View extends BaseView<ClockPresenterContract> {
    void showLocalBean(ClockLocalBean clockLocalBean);
}
