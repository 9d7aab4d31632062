/*
 * Eagerly created shared instance carrying one mutable enabled flag, read and written directly.
 */
package com.weather.outside.clock.bean;

public class ClockState {
    public static ClockState instance = new ClockState();
    public boolean enabled;

    public static ClockState getInstance() {
        return instance;
    }
}
