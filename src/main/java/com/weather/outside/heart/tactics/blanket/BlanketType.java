package com.weather.outside.heart.tactics.blanket;

/**
 * 端外页面的触发类型：亮屏（资讯页）与充电（充电页）
 */
public enum BlanketType {
    Screen,
    Change
}
