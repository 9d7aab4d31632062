/*
 * The operations the fifteen-day view asks of its presenter; results come back through view calls
 * or through the callbacks passed in.
 */
package com.weather.rainbow.main.fifteen;

import androidx.arch.core.util.Function;

import com.cq.weather.lib.mvp.Presenter;

public interface FifteenDayPresenterContract extends Presenter {
    void findDayIndex(String str, Function<Integer, Void> function);

    void loadDays();

    void loadSkyData(Function<Boolean, Void> function);

    void prepare();
}
