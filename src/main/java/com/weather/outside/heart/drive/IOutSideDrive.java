package com.weather.outside.heart.drive;

import android.content.Context;

import com.weather.outside.heart.OutSideListener;

/**
 * 端外驱动根
 */
public interface IOutSideDrive {

    /**
     * @param listener
     */
    void register(Context context, OutSideListener listener);
}
