/*
 * View contract whose getActivity returns FragmentActivity, which MainPresenter uses for
 * promotion.
 */
package com.weather.rainbow.main;

import androidx.fragment.app.FragmentActivity;

import com.cq.weather.lib.mvp.BaseView;

public interface MainContract$View extends BaseView<MainActions> {
    @Override
    FragmentActivity getActivity();
}
