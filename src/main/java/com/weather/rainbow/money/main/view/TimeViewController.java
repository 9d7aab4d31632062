/*
 * Starts a WatchVideoView timer from screen touches. bind makes this object an observer of the
 * fragment's lifecycle. On resume it registers itself as the touch callback of the host activity
 * when that activity is a HomeActivity or a MoneyPredictionActivity, and on pause it unregisters.
 * onAction, the ActionCallback method handed to those activities, calls watchVideoView.startTimer.
 */
package com.weather.rainbow.money.main.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.weather.rainbow.home.HomeActivity;
import com.weather.rainbow.money.main.callback.ActionCallback;
import com.weather.rainbow.money.prediction.MoneyPredictionActivity;

public class TimeViewController implements LifecycleObserver, ActionCallback {
    public WatchVideoView watchVideoView;
    public Fragment fragment;

    /**
     * Returns an unbound instance. bind must be called before any lifecycle event or onAction
     * reaches it.
     */
    public static TimeViewController create() {
        TimeViewController controller = new TimeViewController();

        return controller;
    }

    @Override
    public void onAction() {
        //计时器触发
        watchVideoView.startTimer();

    }

    public void bind(Fragment fragment, WatchVideoView watchVideoView) {
        this.watchVideoView = watchVideoView;
        this.fragment = fragment;

        // A Lifecycle replays past events to a newly added observer, so binding to an already
        // resumed fragment runs onResume at once.
        fragment.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Any other host activity type, or a null activity, falls through both checks, and nothing
        // is removed.
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof HomeActivity) {//如果是在HomeActivity界面
            //移除touch监听
            ((HomeActivity) activity).removeTouchCallback(this);
        } else if (activity instanceof MoneyPredictionActivity) {//如果是在预测界面
            ((MoneyPredictionActivity) activity).removeTouchListener(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof HomeActivity) {//如果是在HomeActivity界面
            //添加touch监听
            ((HomeActivity) activity).addTouchCallback(this);
        } else if (activity instanceof MoneyPredictionActivity) {//如果是在预测界面
            ((MoneyPredictionActivity) activity).addTouchListener(this);
        }
    }
}
