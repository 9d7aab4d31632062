/*
 * Contract for a presenter that loads one withdrawal order's detail by its order number.
 */
package com.weather.rainbow.money.detailed;

import com.cq.weather.lib.mvp.Presenter;

public interface RealizationDetailPresenterContract extends Presenter {

    void loadDetail(String orderNo);

}
