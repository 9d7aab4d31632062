/*
 * Operations the city-manager fragment asks of its presenter: loading the saved cities, choosing a
 * reminder city, locating and deleting.
 */
package com.weather.rainbow.town.manager;

import com.cq.weather.lib.mvp.Presenter;
import com.weather.rainbow.town.manager.model.TownManagerItem;

/**
 * 目的描述：城市管理页面逻辑操作接口
 */
public interface TownManagerActions extends Presenter {

    /**
     * log is passed through to showTowns and decides whether the list size is sent to XAnn.
     */
    void loadTowns(boolean log);

    void setAsReminder(TownManagerItem item);

    void openOnMap(TownManagerItem item);

    void observeTowns();

    void deleteCity(TownManagerItem item);
}
