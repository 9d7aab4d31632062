package com.weather.push;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.lib.data.log.XLog;
import com.cq.weather.lib.push.PushCallback;

/**
 * Takes the push events PushReceiver hands on. A tapped push opens the main page with the push's
 * content in the "pushJump" extra, which the main page hands to PushSkip.
 */
public class PushMessageHandler implements PushCallback {

    public static PushMessageHandler getInstance() {
        return Holder.IN;
    }

    public static final class Holder {
        public static final PushMessageHandler IN = new PushMessageHandler();
    }

    @Override
    public void onTextMessage(String data) {
        XLog.d("push text " + data);
    }

    @Override
    public void onRegisterMessage(String data) {
        XLog.d("push register " + data);
    }

    @Override
    public void onNotificationClick(String data) {
        ARouter.getInstance().build("/main/activity")
                .withString("pushJump", data)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }
}
