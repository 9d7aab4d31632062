/*
 * View side of the search screen: the presenter switches between the result and empty views and
 * passes the results list.
 */
package com.weather.rainbow.town.add;

import com.cq.weather.lib.mvp.BaseView;
import com.weather.rainbow.model.sky.bean.GPSData;

import java.util.ArrayList;

public interface TownSearchContract$View extends BaseView<TownAddView> {
    void setResultsVisible(Boolean isEmpty);
    void showSearchResults(String keyword, ArrayList<GPSData> beans);
}
