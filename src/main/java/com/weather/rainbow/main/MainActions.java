/*
 * Presenter contract for the main screen, adding one promotion request call.
 */
package com.weather.rainbow.main;

import com.cq.weather.lib.mvp.Presenter;

public interface MainActions extends Presenter {

    void showPromotion();

}
