package com.weather.outside.heart.tactics.group;

/**
 * 定时弹出的提示类型：天气问候、日历，以及应用内的广告展示
 */
public enum PromptType {
    Weather,
    Calendar,
    Inside
}
