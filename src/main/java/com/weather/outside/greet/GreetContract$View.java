/*
 * View contract bound to GreetPresenter; showHello receives the loaded bean to render.
 */
package com.weather.outside.greet;

import com.cq.weather.lib.mvp.BaseView;
import com.weather.outside.greet.bean.HelloLocalBean;

public interface GreetContract$View extends BaseView<GreetPresenter> {

    void showHello(HelloLocalBean bean);

}
