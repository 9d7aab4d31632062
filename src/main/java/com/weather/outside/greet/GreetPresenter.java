/*
 * Presenter contract; its view calls loadData once its widgets are ready.
 */
package com.weather.outside.greet;

import com.cq.weather.lib.mvp.Presenter;

public interface GreetPresenter extends Presenter {

    void loadData();
}
