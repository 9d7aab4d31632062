/*
 * Callbacks through which the presenter hands the city-manager fragment a loaded list, a removed
 * city or a new reminder city.
 */
package com.weather.rainbow.town.manager;

import com.cq.weather.lib.mvp.BaseView;
import com.weather.rainbow.town.manager.model.TownManagerItem;

import java.util.List;

public interface TownManagerContract$View extends BaseView<TownManagerActions> {

    void showTowns(List<TownManagerItem> items, boolean isShow);

    void showCityRemoved(TownManagerItem item);

    void showDefaultCity(TownManagerItem item);
}
