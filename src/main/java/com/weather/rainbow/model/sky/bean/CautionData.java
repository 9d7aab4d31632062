/*
 * Gson data of one weather warning: type, level, text, issuer and publish time, all strings as
 * sent. It is Serializable so it can go into an Intent or Bundle; any field added later must be
 * Serializable too, which String fields already are.
 */
package com.weather.rainbow.model.sky.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 天气预警（作为页面参数传递，需可序列化）
 */
@Keep
public class CautionData implements Serializable {

    @SerializedName("typeName")
    public String typeName;

    @SerializedName("level")
    public String level;

    @SerializedName("text")
    public String text;

    @SerializedName("sender")
    public String sender;

    @SerializedName("pubTime")
    public String pubTime;

    public String getTypeName() {
        return typeName;
    }

    public String getLevel() {
        return level;
    }

    public String getText() {
        return text;
    }

    public String getSender() {
        return sender;
    }

    public String getPubTime() {
        return pubTime;
    }
}
