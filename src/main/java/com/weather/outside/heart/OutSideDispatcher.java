/*
 * Static relay from a receiver to its listener; a null listener makes the call a no-op.
 */
package com.weather.outside.heart;

import android.content.Context;

import com.weather.outside.heart.tactics.blanket.BlanketType;

/**
 * 端外分发器
 */
public final class OutSideDispatcher {
    public static void notifyOutSide(OutSideListener mOutSideListener, Context context, BlanketType type) {
        if (mOutSideListener != null) {
            mOutSideListener.onOutSide(context, type);
        }
    }
}
