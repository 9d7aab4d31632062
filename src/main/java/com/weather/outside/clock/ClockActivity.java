/*
 * Hosts ClockFragment in an activity allowed to appear over the lock screen. onCreate applies the
 * lock-screen window behaviour before calling super and notifies the Calendar prompt strategy. It
 * then inflates the container, builds the fragment together with a ClockPresenter, commits it, and
 * stops the OutSideGroup loop. onStop reports the Calendar prompt back to OutSideGroup.
 */
package com.weather.outside.clock;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.weather.lib.base.BaseActivity;
import com.weather.outside.heart.tactics.group.OutSideGroup;
import com.weather.outside.heart.tactics.group.PromptType;
import com.valdanor.xmads.R;

@Route(path = "/outside/calendar")
public class ClockActivity extends BaseActivity {
    @Override
    public void finish() {
        super.finish();
        // Zero animation resources turn off the exit transition.
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        // API 27 and later use setShowWhenLocked; earlier versions need window flags, which also
        // ask to dismiss the keyguard.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        super.onCreate(savedInstanceState);
        OutSideGroup.getInstance().getStrategy(PromptType.Calendar).onCreate();
        setContentView(2131427711);
        ClockFragment fragment = new ClockFragment();
        // The presenter is only constructed with the fragment here; this activity keeps no
        // reference to it.
        new ClockPresenter(fragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        OutSideGroup.getInstance().stopLoop();
    }

    @Override
    public void onStop() {
        super.onStop();
        OutSideGroup.getInstance().onPrompt(PromptType.Calendar);
    }
}
