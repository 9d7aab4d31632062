/*
 * Typed wrappers for the air-quality list. Each subclass pins one payload type to one fixed type
 * number, which it hands to MultiTypeItem. The numbers used are 1, 2, 4, 5, 6 and 8.
 */
package com.weather.rainbow.main.air.bean;

import com.weather.rainbow.main.bean.MultiTypeItem;
import com.weather.rainbow.model.sky.bean.AirQualityDailyData;
import com.weather.rainbow.model.sky.bean.AirQualityHourlyData;
import com.weather.rainbow.model.sky.bean.AirQualityNowData;
import com.weather.rainbow.model.sky.bean.AirQualityStationData;
import com.weather.rainbow.model.sky.bean.ExponentData;

import java.util.List;

/**
 * Subclasses supply T and the type number, and this constructor only forwards both.
 */
public abstract class AirQualityBean<T> extends MultiTypeItem<T> {
    public AirQualityBean(T data, int type) {
        super(data, type);
    }

    /**
     * Carries the same payload as NowWithText, but with type 2 and no label.
     */
    public static class Now extends AirQualityBean<AirQualityNowData> {
        public Now(AirQualityNowData data) {
            super(data, 2);
        }
    }

    public static class NowWithText extends AirQualityBean<AirQualityNowData> {
        /**
         * AirQualityTopLottie.setData reads this and passes it to showUpdateTime for the top
         * label.
         */
        public String label;

        public NowWithText(AirQualityNowData data, String label) {
            super(data, 1);
            this.label = label;
        }
    }

    public static class HourlyList extends AirQualityBean<List<AirQualityHourlyData>> {
        public HourlyList(List<AirQualityHourlyData> data) {
            super(data, 4);
        }
    }

    public static class Exponents extends AirQualityBean<List<ExponentData>> {
        public Exponents(List<ExponentData> data) {
            super(data, 5);
        }
    }

    public static class DailyList extends AirQualityBean<List<AirQualityDailyData>> {
        public DailyList(List<AirQualityDailyData> data) {
            super(data, 6);
        }
    }

    public static class Stations extends AirQualityBean<List<AirQualityStationData>> {
        public Stations(List<AirQualityStationData> data) {
            super(data, 8);
        }
    }
}
