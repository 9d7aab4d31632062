/*
 * Five positions; OutsideBean switches over them to pick each one's config section.
 */
package com.weather.outside.common.bean;

//锁屏展示位置
public enum PositionType {
    LockNews,
    Battery,
    WeatherHello,
    CalendarShow,
    ADShow;

    PositionType() {
    }
}
