/*
 * Screen-event driver: register builds a ScreenBroadcast for the listener and lets it register
 * itself.
 */
package com.weather.outside.heart.drive.screen;

import android.content.Context;

import com.weather.outside.heart.OutSideListener;
import com.weather.outside.heart.drive.IOutSideDrive;

/**
 * 锁屏入口
 */
public class Screen implements IOutSideDrive {

    @Override
    public void register(Context context, OutSideListener listener) {
        // The receiver is not kept here; once onAttach registers it, the context's registration is
        // what references it.
        ScreenBroadcast screenBroadcast=new ScreenBroadcast(listener);
        screenBroadcast.onAttach(context);
    }
}
