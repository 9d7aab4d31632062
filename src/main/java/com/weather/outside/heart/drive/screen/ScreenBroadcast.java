/*
 * Receiver for screen-on and unlock broadcasts. onAttach registers it with the context, onAction
 * maps both actions to BlanketType.Screen, and the overridden outListener lets the event through
 * only when OutSideBlanket allows a Screen launch.
 */
package com.weather.outside.heart.drive.screen;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cq.lib.data.log.XLog;
import com.cq.weather.lib.base.BaseApplication;
import com.weather.outside.heart.OutSideListener;
import com.weather.outside.heart.drive.BaseBroadcast;
import com.weather.outside.heart.tactics.blanket.BlanketType;
import com.weather.outside.heart.tactics.blanket.OutSideBlanket;

/**
 * 锁屏监听
 */
public class ScreenBroadcast extends BaseBroadcast {
    public ScreenBroadcast(OutSideListener listener) {
        super(listener);
    }

    @Override
    public void onAction(Context context, String action, Intent intent) {
        XLog.d(action);
        // One unlock can bring both ACTION_SCREEN_ON and ACTION_USER_PRESENT, so two events may
        // arrive; the canOut check decides each one.
        switch (action) {
            case Intent.ACTION_SCREEN_ON:
            case Intent.ACTION_USER_PRESENT:
                outListener(BlanketType.Screen, context);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Runtime registration is needed, since ACTION_SCREEN_ON is not delivered to receivers
        // declared in the manifest.
        context.registerReceiver(this, intentFilter);
    }

    @Override
    public void outListener(BlanketType type, Context context) {
        OutSideBlanket outSide = OutSideBlanket.getInstance();
        // Checks the Screen type whatever type is passed in, and forwards the application instance
        // as the context instead of the receiver's context.
        if (outSide.canOut(BlanketType.Screen)) {
            super.outListener(type, BaseApplication.getInstance());
        }
    }
}
