/*
 * Wraps an optional GPSData with a row type so a multi-type adapter can choose a layout;
 * getItemType returns the enum's numeric code.
 */
package com.weather.rainbow.town.add.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.weather.rainbow.model.sky.bean.GPSData;

public class TownItem implements MultiItemEntity {

    public enum ItemType {
        LOCATE(0),//定位
        HOT_TITLE(1),//热城标题
        POI_TITLE(2),//附近标题
        CITY(3),//城市
        POI_CITY(4);//poi城市

        public final int code;

        ItemType(int code) {
            this.code = code;
        }
    }

    public ItemType type;
    public GPSData town;

    public GPSData getTown() {
        return town;
    }

    public TownItem(ItemType type, GPSData town) {
        this.type = type;
        this.town = town;
    }

    /**
     * Items built with this constructor leave town null, so getTown returns null for them.
     */
    public TownItem(ItemType type) {
        this.type = type;
    }


    @Override
    public int getItemType() {
        return type.code;
    }
}
