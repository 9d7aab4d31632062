package com.weather.rainbow.money.main.bean;

/**
 * One barrage line: an avatar url and its text.
 */
public class BarrageBean {
    public String url;
    public String content;

    public BarrageBean(String url, String content) {
        this.url = url;
        this.content = content;
    }
}
