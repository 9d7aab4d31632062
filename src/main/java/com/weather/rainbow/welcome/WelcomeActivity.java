package com.weather.rainbow.welcome;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.weather.lib.base.BaseActivity;
import com.weather.outside.heart.OutProvider;
import com.weather.rainbow.advert.AdvertHelper;
import com.weather.rainbow.splash.SplashFragment;

/**
 * The launcher: a page of the outside flow started through the app (OutProvider.startApp) goes on
 * to that page; otherwise, once the ad config has come (at most 5 s, AdvertHelper.onSplashInit),
 * the splash (SplashFragment) shows and then leaves for the main screen.
 */
@Route(path = "/splash/activity")
public class WelcomeActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (OutProvider.onStartOutSide(this)) return;
        // This start is the first launch's welcome: what waits for it may run from now on.
        if (!WelcomePresenter.isFirstLaunch()) WelcomePresenter.finishFirstLaunch();
        AdvertHelper.getInstance().onSplashInit(() -> {
            if (isFinishing() || isDestroyed()) return;
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, SplashFragment.newInstance())
                    .commitAllowingStateLoss();
        });
    }
}
