/*
 * Host activity that can appear over the lock screen and holds the greeting fragment, which is
 * wired to its presenter here. On creation it notifies the Weather strategy of OutSideGroup and
 * then stops the group's loop. Each onStop reports a Weather prompt to the group. Finishing the
 * activity suppresses the exit transition.
 */
package com.weather.outside.greet;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.weather.lib.base.BaseActivity;
import com.weather.outside.heart.tactics.group.OutSideGroup;
import com.weather.outside.heart.tactics.group.PromptType;

/**
 * 解锁后的天气页面
 */
@Route(path = "/outside/hello")
public class WeatherGreetActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        // Lock screen show and dismiss keyguard
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
        } else {// Lock screen show and dismiss keyguard
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        super.onCreate(savedInstanceState);
        OutSideGroup.getInstance().getStrategy(PromptType.Weather).onCreate();
        setContentView(2131427711);
        WeatherGreetFragment greetFragment = new WeatherGreetFragment();
        // No reference to the presenter is kept here; the fragment later calls loadData through
        // its presenter field.
        new WeatherGreetPresenter(greetFragment);
        getSupportFragmentManager().beginTransaction()
                .replace(2131231204, greetFragment)
                .commit();
        OutSideGroup.getInstance().stopLoop();
    }

    @Override
    public void onStop() {
        super.onStop();
        OutSideGroup.getInstance().onPrompt(PromptType.Weather);
    }

    @Override
    public void finish() {

        super.finish();
        // Passing 0 and 0 after finish means no transition animation plays.
        overridePendingTransition(0, 0);
    }

}
