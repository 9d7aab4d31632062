/*
 * One calendar day as Gson reads it: date, weekday, lunar date and year, animal year, and suit and
 * avoid text, all held as strings with plain getters and setters. getDateTimestamp is the only
 * derived value; it turns the date string into epoch milliseconds.
 */
package com.weather.rainbow.model.sky.bean;

import androidx.annotation.Keep;

import com.cq.weather.lib.utils.DateFormatUtils;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Date;

/**
 * 老黄历bean数据
 */

@Keep
public class WallCalendarData {

        @SerializedName("animals_year")
        public String animalsYear;

        @SerializedName("avoid")
        public String avoid;

        @SerializedName("date")
        public String date;

        @SerializedName("lunar")
        public String lunar;

        @SerializedName("lunar_year")
        public String lunarYear;

        @SerializedName("suit")
        public String suit;

        @SerializedName("weekday")
        public String weekday;

        /**
         * A hyphen is not legal in a Java identifier, so the key year-month reaches this field
         * only through this annotation.
         */
        @SerializedName("year-month")
        public String yearMonth;

        public String getAnimalsYear() {
                return animalsYear;
        }

        public String getAvoid() {
                return avoid;
        }

        public String getDate() {
                return date;
        }

        /**
         * Parses date with the yyyy-MM-dd pattern; the local variable shadows the field, hence
         * this.date. A ParseException (after its stack trace is printed) or a null parse result
         * returns 0. SkyData.getWnlByDate matches on the raw date string, not on this timestamp.
         */
        public long getDateTimestamp() {

                try {
                        Date date = DateFormatUtils.getDateFormat("yyyy-MM-dd").parse(this.date);
                        if (date == null) return 0;
                        return date.getTime();
                } catch (ParseException e) {
                        e.printStackTrace();
                        return 0;
                }
        }

        public String getLunar() {
                return lunar;
        }

        public String getLunarYear() {
                return lunarYear;
        }

        public String getSuit() {
                return suit;
        }

        public String getWeekday() {
                return weekday;
        }

        public String getYearMonth() {
                return yearMonth;
        }

        public void setAnimalsYear(String animalsYear) {
                this.animalsYear = animalsYear;
        }

        public void setAvoid(String avoid) {
                this.avoid = avoid;
        }

        public void setDate(String date) {
                this.date = date;
        }

        public void setLunar(String lunar) {
                this.lunar = lunar;
        }

        public void setLunarYear(String lunarYear) {
                this.lunarYear = lunarYear;
        }

        public void setSuit(String suit) {
                this.suit = suit;
        }

        public void setWeekday(String weekday) {
                this.weekday = weekday;
        }

        public void setYearMonth(String yearMonth) {
                this.yearMonth = yearMonth;
        }
}
