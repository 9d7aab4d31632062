/*
 * Presenter contract for the city-add page: show a province's city list.
 */
package com.weather.rainbow.town.add;

import com.cq.weather.lib.mvp.Presenter;

//城市添加页面的逻辑接口
public interface TownAddView extends Presenter{
    void showCityList(String province,String curCity);
}
