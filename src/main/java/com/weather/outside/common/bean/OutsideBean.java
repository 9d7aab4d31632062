/*
 * Lock screen strategy parsed by Gson, with typed accessors over the raw fields. Per-position
 * settings are looked up by PositionType. A missing outPositionConfig or section reads as closed
 * with a count of 0, and a Config is open only when its showFlag is exactly 1. Time slots are
 * converted to TacticsTime on each call. Equality and hashing use dataTag alone, so two beans with
 * equal tags count as the same strategy whatever their other fields hold.
 */
package com.weather.outside.common.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.weather.outside.heart.tactics.configure.TacticsTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 用于解析服务端返回的锁屏的具体策略的实体类。
 */
@Keep
public class OutsideBean {

    /**
     * 服务端锁屏配置标记，equals 以此比较
     */
    @SerializedName("dataTag")
    public String dataTag;
    /**
     * 自动消失时间
     */
    @SerializedName("duration")
    public long duration;
    /**
     * 锁屏新闻展示时长
     */
    @SerializedName("lockNewsDuration")
    public long lockNewsDuration;
    /**
     * timeSlot 生效时间段
     */
    @SerializedName("timeSlot")
    public List<TimeSlot> timeSlot;
    /**
     * 打开后跳转地址
     */
    @SerializedName("jumpUrl")
    public String jumpUrl;
    /**
     * 1:打开
     */
    @SerializedName("showAll")
    public int showAll;
    /**
     * 各展示位置的配置
     */
    @SerializedName("outPositionConfig")
    public OutPositionConfig outPositionConfig;

    /**
     * Only dataTag takes part in equals and hashCode.
     */
    public String getDataTag() {
        return dataTag;
    }

    public long getDuration() {
        return duration;
    }

    public long getLockNewsDuration() {
        return lockNewsDuration;
    }

    /**
     * Returns null when the field was absent; otherwise it returns a new list on each call, with
     * one TacticsTime per slot in the same order, and an empty array gives an empty list.
     */
    public List<TacticsTime> getTimeSlot() {
        if (timeSlot == null) {
            return null;
        }
        ArrayList<TacticsTime> result = new ArrayList<>();
        for (TimeSlot slot : timeSlot) {
            result.add(slot.to());
        }
        return result;
    }

    /**
     * Any value but 1 means off, and that includes an absent field, which reads as 0.
     */
    public boolean isShowAll() {
        //showAll  1:打开
        return showAll == 1;
    }

    /**
     * 各锁屏类型的具体展示策略
     */
    @Keep
    public static class OutPositionConfig {
        @SerializedName("weatherHello")
        public Config weatherHello;
        @SerializedName("calendarShow")
        public Config calendarShow;
        @SerializedName("lockNews")
        public Config lockNews;
        @SerializedName("battery")
        public Config battery;
        @SerializedName("adShow")
        public Config adShow;
    }

    /**
     * 单个具体类型的锁屏策略。
     */
    @Keep
    public static class Config {
        /**
         * num 展示次数
         */
        @SerializedName("num")
        public int num;
        /**
         * priority 优先级
         */
        @SerializedName("priority")
        public int priority;
        /**
         * switch  0:关闭 1:打开
         */
        @SerializedName("showFlag")
        public int showFlag;

        /**
         * Only a showFlag of 1 counts as open; 0, a missing field (read as 0) or any other value
         * is closed.
         */
        public boolean isOpen() {
            return showFlag == 1;
        }
    }

    @Keep
    public static class TimeSlot {
        /**
         * begintime 开始时间
         */
        @SerializedName("begintime")
        public String begintime;
        /**
         * endtime 结束时间
         */
        @SerializedName("endtime")
        public String endtime;

        /**
         * Hands the raw begintime and endtime strings to TacticsTime; either one is null when it
         * was absent from the JSON.
         */
        public TacticsTime to() {

            return new TacticsTime(begintime, endtime);
        }
    }


    /**
     * Gives false when outPositionConfig or the position's own section is missing; a null
     * positionType throws at the switch.
     */
    public boolean isOpen(PositionType positionType) {
        if (outPositionConfig == null) {
            return false;
        }

        switch (positionType) {
            case Battery:

                return outPositionConfig != null && outPositionConfig.battery != null && outPositionConfig.battery.isOpen();
            case ADShow:

                return outPositionConfig != null && outPositionConfig.adShow != null && outPositionConfig.adShow.isOpen();

            case WeatherHello:

                return outPositionConfig != null && outPositionConfig.weatherHello != null && outPositionConfig.weatherHello.isOpen();

            case LockNews:

                return outPositionConfig != null && outPositionConfig.lockNews != null && outPositionConfig.lockNews.isOpen();

            case CalendarShow:
                return outPositionConfig != null && outPositionConfig.calendarShow != null && outPositionConfig.calendarShow.isOpen();

            default:
                return false;
        }
    }

    /**
     * Returns the section's num, or 0 when outPositionConfig or that section is missing, so a
     * missing section cannot be told apart from a num of 0; a null positionType throws.
     */
    public int getConfigCount(PositionType positionType) {
        if (outPositionConfig == null) {
            return 0;
        }

        switch (positionType) {
            case ADShow:
                return outPositionConfig.adShow != null ? outPositionConfig.adShow.num : 0;
            case Battery:
                return outPositionConfig.battery != null ? outPositionConfig.battery.num : 0;

            case WeatherHello:
                return outPositionConfig.weatherHello != null ? outPositionConfig.weatherHello.num : 0;

            case LockNews:
                return outPositionConfig.lockNews != null ? outPositionConfig.lockNews.num : 0;

            case CalendarShow:
                return outPositionConfig.calendarShow != null ? outPositionConfig.calendarShow.num : 0;

            default:
                return 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals an OutsideBean; two
        // beans whose dataTag is null are equal.
        if (o == null || OutsideBean.class != o.getClass()) return false;
        OutsideBean that = (OutsideBean) o;
        return Objects.equals(dataTag, that.dataTag);
    }

    @Override
    public int hashCode() {
        // Stays in step with equals: the same dataTag, or null in both beans, gives the same hash.
        return Objects.hashCode(dataTag);
    }

}
