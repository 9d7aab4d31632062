/*
 * Marker type with no methods that bounds the presenter parameter of BaseView and XFragment.
 */
package com.cq.weather.lib.mvp;

public interface Presenter
{

}
