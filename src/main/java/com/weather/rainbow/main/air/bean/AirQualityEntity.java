/*
 * Row model for a multi-type BaseQuickAdapter list, with three kinds chosen by itemType. Type 1 is
 * a text with a number, type 2 is a checked flag, and type 3 is a divider made through the int
 * constructor.
 */
package com.weather.rainbow.main.air.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AirQualityEntity implements MultiItemEntity {
    public int itemType;

    public String text;
    public Integer value;
    public boolean checked = false;

    /**
     * Sets only the type, so text and value stay null and checked stays false; getValue then
     * returns 0.
     */
    public AirQualityEntity(int itemType) {
        this.itemType = itemType;
    }

    public AirQualityEntity(String text, Integer value) {
        this.text = text;
        this.value = value;
        itemType = 1;
    }

    public AirQualityEntity(boolean checked) {
        itemType = 2;
        this.checked = checked;
    }

    public static AirQualityEntity ofText(String text, Integer value) {
        return new AirQualityEntity(text, value);
    }

    public static AirQualityEntity ofChecked(boolean checked) {
        return new AirQualityEntity(checked);
    }

    public static AirQualityEntity ofDivider() {
        return new AirQualityEntity(3);
    }

    public String getText() {
        return text;
    }

    /**
     * A null value, as in checked and divider rows, reads as 0.
     */
    public int getValue() {
        return value == null ? 0 : value;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
