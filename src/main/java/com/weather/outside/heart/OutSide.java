/*
 * Wires the two out-of-app triggers: register connects a charging driver and a screen driver to
 * their listeners, then attaches OutSideGroup. Each listener, when called, checks its own feature
 * switch and asks OutProvider.startActivity to open its page.
 */
package com.weather.outside.heart;

import android.content.Context;

import com.cq.lib.data.log.XLog;
import com.weather.outside.battery.LockScreenBatteryActivity;
import com.weather.outside.common.SwitchItems;
import com.weather.outside.heart.drive.screen.Screen;
import com.weather.outside.heart.drive.transform.Transforming;
import com.weather.outside.heart.tactics.blanket.BlanketType;
import com.weather.outside.heart.tactics.group.OutSideGroup;
import com.weather.outside.information.InformationActivity;

/**
 * 注册监听
 */
public class OutSide {
    public Transforming change;
    public Screen screen;

    public OutSide() {
        change = new Transforming();
        screen = new Screen();
    }

    /**
     * Each call creates and registers a new pair of receivers.
     */
    public void register(Context context) {
        change.register(context, new OutCharging());
        screen.register(context, new OutScreen());

        OutSideGroup.getInstance().onAttach(context);
        XLog.d("端外逻辑注册");
    }

    /**
     * Screen-on or unlock handler: opens InformationActivity only if the lock-screen switch is
     * enabled; the type argument is ignored.
     */
    public static class OutScreen implements OutSideListener {
        /**
         * Private constructor, so only OutSide creates these listeners.
         */
        private OutScreen() {
        }

        private void startScreen(Context context) {
            XLog.d("开始打开端外--锁屏");
            if (!SwitchItems.lockScreenSwitch().isEnabled()) {
                return;
            }
            OutProvider.startActivity(context, InformationActivity.class);
        }

        @Override
        public void onOutSide(Context context, BlanketType type) {
            startScreen(context);
        }
    }

    /**
     * Charging handler: opens LockScreenBatteryActivity only if the charging switch is enabled;
     * the type argument is ignored.
     */
    public static class OutCharging implements OutSideListener {
        private OutCharging() {
        }

        private void startChange(Context context) {
            XLog.d("开始打开端外--充电");
            if (!SwitchItems.chargingSwitch().isEnabled()) {
                return;
            }
            OutProvider.startActivity(context, LockScreenBatteryActivity.class);

        }

        @Override
        public void onOutSide(Context context, BlanketType type) {
            startChange(context);
        }
    }
}
