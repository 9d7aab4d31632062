/*
 * Presenter contract for the hot-town screen: one call that starts loading the list.
 */
package com.weather.rainbow.town.add;

import com.cq.weather.lib.mvp.Presenter;

public interface HotTownPresenterContract extends Presenter {
    void loadHotTowns();
}
