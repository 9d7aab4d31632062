/*
 * Charging page, routed at /outside/Charging, that shows LockScreenBatteryFragment above the lock
 * screen. On creation it runs the Change blanket strategy's onCreate, attaches the fragment, calls
 * OutsideUtil.cancel and sets that strategy's tag to true. onDestroy sets the tag back to false.
 */
package com.weather.outside.battery;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.weather.lib.base.BaseActivity;
import com.weather.outside.heart.program.OutsideUtil;
import com.weather.outside.heart.tactics.blanket.BlanketType;
import com.weather.outside.heart.tactics.blanket.OutSideBlanket;
import com.valdanor.xmads.R;

@Route(path = "/outside/Charging")
public class LockScreenBatteryActivity extends BaseActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Lock-screen visibility is set before super.onCreate. API 27 and later use
        // setShowWhenLocked; older versions use window flags, which also dismiss a non-secure
        // keyguard.
        Window window = getWindow();

        // 设置窗口以显示在锁屏之上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            );
        }
        super.onCreate(savedInstanceState);
        OutSideBlanket.getInstance().getStrategy(BlanketType.Change).onCreate();
        LockScreenBatteryFragment fragment = new LockScreenBatteryFragment();
        setContentView(2131427362);
        // commitNow attaches the fragment synchronously, and setMaxLifecycle allows it to reach
        // RESUMED.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commitNow();
        OutsideUtil.cancel();
        // The tag is set only after the fragment is attached; onDestroy clears it before the
        // superclass teardown.
        OutSideBlanket.getInstance().getStrategy(BlanketType.Change).setTag(true);
    }
    @Override
    public void onDestroy() {
        OutSideBlanket.getInstance().getStrategy(BlanketType.Change).setTag(false);
        super.onDestroy();
    }
}
