/*
 * Exposes the daily forecast as tab labels, per-day view beans and a date-to-index lookup. Each is
 * derived from the SkyData stream of the repository chosen by init, so init must run first.
 */
package com.weather.api.weather.api.model;

import com.cq.weather.lib.utils.DateFormatUtils;
import com.weather.api.weather.api.bean.OneDayUIBean;
import com.weather.rainbow.model.sky.bean.EveryDayData;
import com.weather.rainbow.model.sky.bean.SkyData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;

public class DailyModel extends WeatherModel {
    public Observable<List<String>> getDateLabels() {
        return getSkyData().map(data -> {
            List<EveryDayData> dailyList = data.getDaily();
            List<String> now = new ArrayList<>(dailyList.size());
            for (EveryDayData every : dailyList) {
                // Each label is the relative day name, a newline, then the yyyy-MM-dd fxDate
                // reformatted as MM/dd. A malformed date makes parse throw, which errors the
                // stream.
                Date date = DateFormatUtils.getDateFormat("yyyy-MM-dd").parse(every.getFxDate());
                String dateFormat = DateFormatUtils.getDateFormat("MM/dd").format(date);
                now.add(DateFormatUtils.relativeDayName(every.getFxDate()) + "\n" + dateFormat);
            }
            return now;
        });
    }

    public Observable<OneDayUIBean> getOneDayUIBean(int dayIndex) {
        // zip pairs the single dayIndex with the first SkyData only, so the result emits at most
        // once even if the repository emits more.
        return Observable.zip(Observable.just(dayIndex), getSkyData(),
                (integer, data) -> new OneDayUIBean(dayIndex, data));
    }

    public Observable<Integer> getDayIndex(String date) {
        // A null date and a date not found in the daily list both resolve to index 0, the first
        // day.
        if (date == null) return Observable.just(0);
        return Observable.zip(Observable.just(date),
                getSkyData().map(SkyData::getDaily), (dateStr, dailyList) -> {
                    for (int i = 0; i < dailyList.size(); i++) {
                        if (dateStr.equals(dailyList.get(i).getFxDate())) {
                            return i;
                        }
                    }
                    return 0;
                });
    }
}
