/*
 * Gson data of one life index: type code, name, category and text, all strings. @SerializedName
 * ties each field to its JSON key, so renaming a field in Java does not change parsing.
 */
package com.weather.rainbow.model.sky.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 生活指数
 */
@Keep
public class ExponentData {

    @SerializedName("type")
    public String type;

    @SerializedName("name")
    public String name;

    @SerializedName("category")
    public String category;

    @SerializedName("text")
    public String text;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getText() {
        return text;
    }
}
