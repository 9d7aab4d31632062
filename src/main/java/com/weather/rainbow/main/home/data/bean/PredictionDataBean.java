/*
 * Base type for every row in the home forecast list. It declares the integer type codes that
 * subclasses return from getItemType, so a multi-item adapter can choose a layout per row. A
 * subclass that does not override returns 0, which matches none of the codes.
 */
package com.weather.rainbow.main.home.data.bean;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public abstract class PredictionDataBean implements MultiItemEntity {
    public static final int BRIEF = 1;
    public static final int AD1 = 2;
    public static final int HOUR = 3;
    public static final int LIFE = 4;
    public static final int AD2 = 5;
    public static final int DAYS = 6;
    public static final int HEAD = 7;
    public static final int AD3 = 8;
    @Override
    public int getItemType() {
        return 0;
    }


}
