/*
 * View side of the hot-town screen: the presenter calls these to show the list, an error state and
 * loading.
 */
package com.weather.rainbow.town.add;

import com.cq.weather.lib.mvp.BaseView;
import com.weather.rainbow.town.add.bean.TownItem;

import java.util.List;

public interface HotTownContract$View extends BaseView<HotTownPresenterContract> {
    void showTowns(List<TownItem> towns);

    void showError();

    void showLoading();

    void hideLoading();
}
