/*
 * Pairs a payload with a fixed view type, so a multi-type list adapter can choose the layout for
 * each item through getItemType.
 */
package com.weather.rainbow.main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class MultiTypeItem<T> implements MultiItemEntity {


    public T data;
    public final int itemType;

    public MultiTypeItem(T data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }



}
