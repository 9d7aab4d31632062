/*
 * Receiver that turns charging into out-of-app events. On power connected, or on a battery update
 * whose status is charging or full, it sends a Change event. It does so only if the strategy's
 * Boolean tag is not true and OutSideBlanket.canOut(Change) agrees. The strategy is fetched once,
 * when the receiver is built.
 */
package com.weather.outside.heart.drive.transform;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.cq.lib.data.log.XLog;
import com.weather.outside.heart.OutSideListener;
import com.weather.outside.heart.drive.BaseBroadcast;
import com.weather.outside.heart.tactics.blanket.BlanketTactics;
import com.weather.outside.heart.tactics.blanket.BlanketType;
import com.weather.outside.heart.tactics.blanket.OutSideBlanket;

public class TransformBroadcast extends BaseBroadcast {
    /**
     * Read once in the constructor, so this receiver sees later tag changes only if that same
     * object is updated.
     */
    public BlanketTactics strategy;

    public TransformBroadcast(OutSideListener listener) {
        super(listener);
        strategy = OutSideBlanket.getInstance().getStrategy(BlanketType.Change);
    }

    /**
     * Returns the strategy tag when it is a Boolean, else false; a true tag blocks both charging
     * paths. E.g. a null tag fails instanceof, the method returns false, and the event goes on to
     * canOut.
     */
    private boolean canCharging() {
        boolean out = false;
        if (!(strategy.getTag() instanceof Boolean)) {
            return false;
        }
        out = (boolean) strategy.getTag();
        return out;
    }

    @Override
    public void onAction(Context context, String action, Intent intent) {
        XLog.d(action);
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // -1 when the extra is absent, which matches neither status, so such an update counts
            // as not charging.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery still on the charger counts as charging.
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL;
            // 是否在充电
            XLog.d(isCharging ? "正在充电中" : "没有充电");
            //假如没有充电过，端外
            if (isCharging && !canCharging()) {
                boolean can = OutSideBlanket.getInstance().canOut(BlanketType.Change);
                if (can) {
                    outListener(BlanketType.Change, context);
                }
            }
        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            // This path does not read the battery status; being plugged in is enough.
            if (!canCharging()) {
                boolean can2 = OutSideBlanket.getInstance().canOut(BlanketType.Change);
                if (can2) {
                    outListener(BlanketType.Change, context);
                }
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // Battery change is a sticky broadcast, so registering delivers the current state at once
        // and can send a Change event right away if the device is already charging and both gates
        // pass.
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(this, intentFilter);
    }
}
