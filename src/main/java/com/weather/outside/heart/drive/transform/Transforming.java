/*
 * Charging driver: register builds a TransformBroadcast for the listener and lets it register
 * itself.
 */
package com.weather.outside.heart.drive.transform;

import android.content.Context;

import com.weather.outside.heart.OutSideListener;
import com.weather.outside.heart.drive.IOutSideDrive;

/**
 * 充电回调入口
 */
public class Transforming implements IOutSideDrive {
    @Override
    public void register(Context context, OutSideListener listener) {
        // Not kept here; once onAttach registers the receiver, the context's registration is what
        // references it.
        TransformBroadcast change = new TransformBroadcast(listener);
        change.onAttach(context);
    }
}
