/*
 * Holds one air-quality reading as plain public fields: a time and a date string plus five int
 * values named last, current, next, min and max. The seven-argument constructor sets them all
 * together, and the no-argument one leaves them at their defaults.
 */
package com.weather.rainbow.model.sky.bean.wrap;

public class AqiDayInnerData {

    /**
     * The fields are public, so code can change them directly even though only getters are
     * provided.
     */
    public String time;
    public String date;
    public int lastValue;
    public int currentValue;
    public int nextValue;
    public int minValue;
    public int maxValue;

    public AqiDayInnerData(String time, String date, int lastValue, int currentValue, int nextValue, int minValue, int maxValue) {
        this.time = time;
        this.date = date;
        this.lastValue = lastValue;
        this.currentValue = currentValue;
        this.nextValue = nextValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public String getDate() {
        return date;
    }

    public int getLastValue() {
        return lastValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getNextValue() {
        return nextValue;
    }

    public String getTime() {
        return time;
    }

    @Override
    public String toString() {
        // Quotes the two strings and prints the ints bare, so a null time prints as time='null'.
        return "AqiDayInnerData{" +
                "time='" + time + '\'' +
                ", date='" + date + '\'' +
                ", lastValue=" + lastValue +
                ", currentValue=" + currentValue +
                ", nextValue=" + nextValue +
                ", minValue=" + minValue +
                ", maxValue=" + maxValue +
                '}';
    }

    /**
     * Leaves both strings null and all five ints at 0.
     */
    public AqiDayInnerData() {
    }
}
