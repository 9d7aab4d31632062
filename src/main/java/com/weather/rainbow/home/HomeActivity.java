/*
 * Hosts the main screen: onCreate handles any push payload, hands the application context to the
 * location manager and installs MainFragment, and onDestroy releases that manager. Touches, key
 * presses and back presses pass through hooks first. Touches fan out to registered callbacks, keys
 * go to an optional news-video listener, and back closes the drawer MainFragment registers or asks
 * for exit confirmation. Activity results go only to MainFragment instances, which pass them on to
 * their own children.
 */
package com.weather.rainbow.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.lib.open.interstitial.InterstitialListener;
import com.cq.lib.open.interstitial.InterstitialManager;
import com.cq.lib.open.news.video.NewsVideoHost;
import com.cq.lib.open.track.AdTracker;
import com.cq.lib.open.vod.KSVod;
import com.cq.library.utils.member.ActivityMemberVarExt;
import com.cq.weather.lib.base.BaseActivity;
import com.cq.weather.lib.utils.CollectionUtils;
import com.weather.push.PushSkip;
import com.weather.rainbow.gps.amap.LocationClientManager;
import com.weather.rainbow.main.ExitDialog;
import com.weather.rainbow.main.MainFragment;
import com.weather.rainbow.main.home.view.base.WeatherBgView;
import com.weather.rainbow.money.main.callback.ActionCallback;
import com.weather.rainbow.set.main.SettingPrefs;
import com.valdanor.xmads.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/activity")
public class HomeActivity extends BaseActivity implements NewsVideoHost {

    /**
     * Starts true and is cleared on the first showInterstitialOnce call, whether or not the ad
     * actually loads.
     */
    public boolean interstitialPending = true;
    /**
     * Each entry runs on every touch before normal dispatch. Duplicates are allowed, and
     * ArrayList.remove drops only one matching entry at a time.
     */
    public ArrayList<ActionCallback> touchCallbacks = new ArrayList<>();

    public WeatherBgView bgView;
    public NewsVideoHost.KeyDownListener keyDownListener;

    /**
     * Uses the drawer that MainFragment stores under "Main/Drawer". It returns true only when it
     * actually closed an open drawer, so back handling stops there; before registration it returns
     * false.
     */
    public final boolean closeDrawerIfOpen() {
        DrawerLayout drawerLayout = ActivityMemberVarExt
            .getVar(this, "Main/Drawer", DrawerLayout.class);
        if (drawerLayout == null) {
            return false;
        }
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }

    // 插屏只在首次调用时展示
    public void showInterstitialOnce() {
        if (interstitialPending) {
            InterstitialManager.getAppController().loadAndShow(this, InterstitialListener.EMPTY);
            interstitialPending = false;
        }
    }

    public final void handlePushIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String pushJsonString = intent.getStringExtra("pushJump");
        // The extra may be null, and the result callback ignores its map.
        PushSkip.handleClick(this, pushJsonString, map -> {});
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Callbacks must not add or remove entries during this loop, because the for-each iterator
        // would throw ConcurrentModificationException.
        for (ActionCallback touchCallback : touchCallbacks) {
            touchCallback.onAction();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setKeyDownListener(NewsVideoHost.KeyDownListener keyDownListener) {
        this.keyDownListener = keyDownListener;
    }

    public void addTouchCallback(ActionCallback callback) {
        touchCallbacks.add(callback);
    }

    public void updateBgView(String weatherCode) {
        if (bgView != null) {
            // Skipped until onCreate has looked up the background view.
            bgView.updateBackground(SettingPrefs.getBackgroundMode(), weatherCode);
        }
    }

    public void removeTouchCallback(ActionCallback callback) {
        touchCallbacks.remove(callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only MainFragment children receive the result here, and MainFragment forwards it to its
        // own child fragments.
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        if (!CollectionUtils.isNotEmpty(fragments)) {
            return;
        }

        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof MainFragment) {
                MainFragment fragments1 = (MainFragment) fragment;
                fragments1.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer consumes the back press without showing the exit dialog.
        if (closeDrawerIfOpen()) {
            return;
        }
        ExitDialog dialog = new ExitDialog(this);
        dialog.setPositiveListener(
                (dialog1, which) -> {

                    dialog1.dismiss();
                    AdTracker.onExit();
                    // Calls the activity's normal back handling, not this override, so the dialog
                    // does not reopen; the cancel button only dismisses.
                    super.onBackPressed();
                }).setNegativeListener((dialog12, which) -> {
            dialog12.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Handles the launch intent's push payload before any layout exists.
        handlePushIntent(getIntent());

        setContentView(2131427363);
        // Gives the location manager the application context rather than the activity, matching
        // the manager's process-wide lifetime.
        LocationClientManager.setContext(getApplicationContext());
        MainFragment mainFragment = MainFragment.newInstance();
        getSupportFragmentManager()
            .beginTransaction()
            .replace(com.valdanor.xmads.R.id.container, mainFragment)
            .commit();

        // Set after the layout exists so updateBgView can reach it.
        bgView = findViewById(com.valdanor.xmads.R.id.bg_view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KSVod.onDestroy(this);
        // Destroys the location client and clears the singleton; a later use needs setContext
        // again only if the weakly held context was collected.
        LocationClientManager.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A listener returning true consumes the key, so the default handling, such as back, is
        // skipped.
        if (keyDownListener != null && keyDownListener.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Push payloads that arrive while the activity already exists are handled here.
        handlePushIntent(intent);
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

}
