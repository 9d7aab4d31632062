/*
 * Declares what the one-day forecast page gives its presenter: a lifecycle owner for observing
 * data, and one call that receives all five section items together.
 */
package com.weather.rainbow.main.fifteen.one;

import androidx.lifecycle.LifecycleOwner;

import com.cq.weather.lib.mvp.BaseView;
import com.weather.rainbow.main.fifteen.one.bean.OneDayItem;

public interface OneDayContract$View extends BaseView<OneDayPresenterContract> {
    LifecycleOwner getLifecycleOwner();

    void showOneDayData(OneDayItem.OverallItem overallItem,
                        OneDayItem.DetailItem detailItem,
                        OneDayItem.HourlyItem hourlyItem,
                        OneDayItem.AqiItem aqiItem,
                        OneDayItem.CalendarItem calendarItem);
}
