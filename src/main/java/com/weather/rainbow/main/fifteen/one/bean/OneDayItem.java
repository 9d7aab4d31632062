/*
 * Data holders for the five sections of the one-day page. Each subclass wraps one payload type and
 * passes MultiTypeItem a fixed spanSize of its own, plus any extra values its section needs.
 */
package com.weather.rainbow.main.fifteen.one.bean;

import com.weather.rainbow.main.bean.MultiTypeItem;
import com.weather.rainbow.main.home.utils.SkyResourceMapper;
import com.weather.rainbow.model.sky.bean.EveryDayData;
import com.weather.rainbow.model.sky.bean.HoursData;
import com.weather.rainbow.model.sky.bean.WallCalendarData;

import java.util.List;

public abstract class OneDayItem<T> extends MultiTypeItem<T> {
    public OneDayItem(T data, int spanSize) {
        super(data,spanSize);
    }

    public static class AqiItem extends OneDayItem<String>{
        /**
         * Forwarded unchanged to FifteenDayAqiView.bindData by AqiSection.
         */
        public boolean hasExtra;
        public AqiItem(String s, boolean hasExtra) {
            super(s,6);
            this.hasExtra = hasExtra;
        }
    }

    public static class CalendarItem  extends OneDayItem<WallCalendarData>{
        public CalendarItem(WallCalendarData data) {
            super(data,7);
        }
    }

    public static class HourlyItem  extends OneDayItem<List<HoursData>>{
        /**
         * HourlySection shows title and subtitle as the sunrise and sunset times beside the hourly
         * list.
         */
        public String title;
        public String subtitle;
        public HourlyItem(List<HoursData> data, String title, String subtitle) {
            super(data,4);
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    /**
     * 详情
     */
    public static class DetailItem  extends OneDayItem<EveryDayData>{
        public String detailText;
        public DetailItem(EveryDayData data, String detailText) {
            super(data,2);
            this.detailText = detailText;
        }
    }

    /**
     * 总览数据
     */
    public static class OverallItem extends OneDayItem<EveryDayData> {
        /**
         * Kept as text and parsed only when getFormattedValue is called.
         */
        public String rawValue;
        public String label;

        public OverallItem(EveryDayData weather, String text, String label) {
            super(weather,1);
            rawValue = text;
            this.label = label;
        }

        public String getFormattedValue() {
            // A null rawValue gives --. Otherwise it must parse as a float, e.g. "85" becomes 85.0
            // before SkyResourceMapper.getAqiLevelText, and a non-numeric string throws
            // NumberFormatException.
            return rawValue == null ? "--" : SkyResourceMapper.getAqiLevelText(Float.parseFloat(rawValue));
        }
    }
}
