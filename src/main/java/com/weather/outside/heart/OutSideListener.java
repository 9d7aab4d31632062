package com.weather.outside.heart;

import android.content.Context;

import com.weather.outside.heart.tactics.blanket.BlanketType;

/**
 * 端外监听
 */
@SuppressWarnings("All")
public interface OutSideListener {

    /**
     * @param context
     * @param type
     */
    void onOutSide(Context context, BlanketType type);
}
