/*
 * The view side of the fifteen-day screen, called by the presenter to set the city title, show day
 * labels or an error, and refresh.
 */
package com.weather.rainbow.main.fifteen;

import androidx.fragment.app.FragmentActivity;

import com.cq.weather.lib.mvp.BaseView;

import java.util.List;

public interface FifteenDayContract$View extends BaseView<FifteenDayPresenterContract> {
    @Override
    FragmentActivity getActivity();

    void refreshCurrentDay();

    void requestDays();

    void setTitle(String city);

    void showDays(List<String> days);

    void showError();

}
