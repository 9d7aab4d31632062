/*
 * Shows battery level, charging state, time, date and weather on a page the user leaves by swiping
 * right. initView binds the views and wires the swipe and the settings popup. It then runs a
 * delayed entrance animation, and only when that ends does startBatteryUpdates register a
 * BatteryReceiver and ask the presenter for time, battery and weather. The receiver forwards
 * minute ticks and power broadcasts to the presenter, and the show* view methods render whatever
 * they are given. onDestroy unregisters the receiver from the host activity and calls the
 * presenter's dismiss.
 */
package com.weather.outside.battery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.lib.ann.XAnn;
import com.cq.lib.data.meta.AppMeta;
import com.cq.weather.lib.mvp.XFragment;
import com.weather.outside.common.PopupTip;
import com.weather.rainbow.main.home.utils.SkyResourceMapper;
import com.weather.rainbow.model.sky.bean.NowadaysData;
import com.valdanor.xmads.R;

public class LockScreenBatteryFragment extends XFragment<BatteryPresenterContract> implements BatteryContract$View {
    /**
     * Set only in startBatteryUpdates; it stays null if the entrance animation never finished or
     * no activity was attached, and onDestroy then skips unregistering.
     */
    public BatteryReceiver receiver;
    /**
     * Raw screen X of the last ACTION_DOWN; every move and release measures its drag distance from
     * this value.
     */
    public float x;
    public ImageView settingsButton;
    public ConstraintLayout contentLayout;
    public TextView titleText;
    public TextView subtitleText;
    public TextView weatherText;
    public TextView temperatureText;
    public ImageView weatherIcon;
    public LottieAnimationView chargeAnimation;
    public ImageView chargeIcon;
    public ImageView batteryImage;
    public TextView batteryLevelText;
    public TextView chargeStatusText;
    public TextView remainingTimeText;
    public LockScreenBatteryFragment() {
        this.x = 0.0f;
    }

    /**
     * Makes the Lottie view loop without end (repeat count -1) from the charging asset folder;
     * showBattery is what starts and stops playback.
     */
    public final void setupChargingAnimation() {
        this.chargeAnimation.setRepeatCount(-1);
        this.chargeAnimation.setImageAssetsFolder("charging/");
        this.chargeAnimation.setAnimation("charging/data.json");
    }

    /**
     * Runs once the entrance animation ends. The charging views are made visible first, and
     * showBattery hides them again when the device is not charging. Registration needs the host
     * activity, so without one nothing is registered and no data is requested.
     */
    public final void startBatteryUpdates() {
        this.batteryLevelText.setVisibility(View.VISIBLE);
        this.chargeIcon.setVisibility(View.VISIBLE);
        this.chargeStatusText.setVisibility(View.VISIBLE);
        this.remainingTimeText.setVisibility(View.VISIBLE);
        if (this.getActivity() == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.TIME_TICK");
        filter.addAction("android.intent.action.BATTERY_CHANGED");
        filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        // The receiver holds the presenter rather than the fragment, and it is kept in the field
        // so onDestroy can unregister it.
        this.receiver = new BatteryReceiver(this.presenter);
        this.getActivity().registerReceiver(this.receiver, filter);
        // Initial requests fill the page at once instead of waiting for the first minute tick or
        // battery broadcast.
        this.presenter.updateTime();
        this.presenter.updateBattery();
        this.presenter.refreshWeather();
    }

    /**
     * Static accessors the anonymous animation classes in playEntranceAnimation use to reach this
     * fragment.
     */
    public static ImageView getBatteryImage(LockScreenBatteryFragment fragment) {
        return fragment.batteryImage;
    }

    public static void onEnterAnimationEnd(LockScreenBatteryFragment fragment) {
        fragment.startBatteryUpdates();
    }

    @SuppressLint(value = {"ClickableViewAccessibility"})
    @Override
    public void initView() {
        super.initView();
        // Read once and used as the base of the swipe threshold, e.g. a width of 1080 gives 1080 /
        // 3 = 360 px by integer division.
        int windowUsableWidth = AppMeta.getScreenWidth();
        this.chargeAnimation = findViewOf(R.id.lottie_charging);
        this.setupChargingAnimation();
        this.batteryImage = findViewOf(R.id.batteryImage);
        this.batteryLevelText = findViewOf(R.id.batteryLevelText);
        this.chargeIcon = findViewOf(R.id.chargeIcon);
        this.chargeStatusText = findViewOf(R.id.chargeStatusText);
        this.remainingTimeText = findViewOf(R.id.remainingTimeText);
        ViewGroup contentGroup = (ConstraintLayout) this.findViewOf(R.id.content_layout);
        if (contentGroup != null) {
            // swiping right by a third of the screen dismisses the lock screen
            contentGroup.setOnTouchListener((view, event) -> {
                XAnn.trackView(view, "4d85d9aa2b475705d299a703a9a78b47");
                // ACTION_DOWN records the start point, ACTION_MOVE makes the content follow the
                // finger, and ACTION_UP either dismisses or snaps back.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    this.x = event.getRawX();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    this.scrollContainer(event.getRawX() - this.x);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a rightward drag can pass. Down at 100 and up at 500 gives 400 >= 360
                    // on a 1080 screen, so the page is dismissed and closed. A shorter or leftward
                    // drag resets the scroll through the -996 sentinel.
                    if (event.getRawX() - this.x >= windowUsableWidth / 3) {
                        this.presenter.dismiss();
                        this.getActivity().finish();
                    } else {
                        this.scrollContainer(-996f);
                    }
                }
                // Returning true consumes every event, including ACTION_DOWN, so ACTION_MOVE and
                // ACTION_UP keep arriving for the rest of the gesture.
                return true;
            });
        }

        this.titleText = findViewOf(R.id.titleText);
        this.subtitleText = findViewOf(R.id.subtitleText);
        this.weatherText = findViewOf(R.id.weatherText);
        this.temperatureText = findViewOf(R.id.temperatureText);
        this.weatherIcon = findViewOf(R.id.weatherIcon);
        this.settingsButton = findViewOf(R.id.settingsButton);
        this.settingsButton.setOnClickListener(view -> {
            XAnn.trackView(view, "1e037be9ca6829b62fb7e441c6d6badf");
            PopupTip popupTip = new PopupTip();
            // A new popup is built on each click and anchored at the settings button; its click
            // navigates to the settings route with the from extra set.
            popupTip.setClickListener(clicked -> ARouter.getInstance().build("/outside/setting")
                    .withString("from", "charging_switch").navigation());
            popupTip.showAt(this.settingsButton);
        });
        this.contentLayout = findViewOf(R.id.container);
        // Must run after the batteryImage lookup above, because the animation returns early when
        // that view is null.
        playEntranceAnimation();
    }

    public final void playEntranceAnimation() {
        if (batteryImage == null) {
            return;
        }
        // Waits 300 ms, then over 300 ms fades the battery image from 0.2 to full alpha while
        // scaling it from 0.4 to full size, so battery updates begin about 600 ms after initView.
        batteryImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(LockScreenBatteryFragment.getBatteryImage(LockScreenBatteryFragment.this), "alpha", 0.2f, 1.0f);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(LockScreenBatteryFragment.getBatteryImage(LockScreenBatteryFragment.this), "scaleX", 0.4f, 1.0f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(LockScreenBatteryFragment.getBatteryImage(LockScreenBatteryFragment.this), "scaleY", 0.4f, 1.0f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(300L);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        LockScreenBatteryFragment.onEnterAnimationEnd(LockScreenBatteryFragment.this);
                    }
                });
                animatorSet.play(alphaAnimator).with(scaleXAnimator).with(scaleYAnimator);
                animatorSet.start();
            }
        }, 300);
    }

    /**
     * scrollTo gets the negated distance, so a drag of +200 px gives scrollTo(-200, 0) and the
     * content moves right with the finger; the position is absolute, not accumulated.
     */
    public final void scrollContainer(float distanceX) {
        // -996 resets the horizontal scroll
        if (distanceX == -996f) {
            this.contentLayout.scrollTo(0, 0);
        }
        else {
            this.contentLayout.scrollTo(((int) ((-distanceX))), 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created once the view exists; the swipe handler and startBatteryUpdates
        // both call through it.
        this.setPresenter(new BatteryPresenter(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131427478, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered on the activity, so it is unregistered there; a null
        // receiver means startBatteryUpdates never registered one.
        Activity activity = this.getActivity();
        if (activity != null) {
            if (this.receiver != null) {
                activity.unregisterReceiver(receiver);
            }
        }

        if (this.presenter != null) {
            this.presenter.dismiss();
        }
    }

    @Override
    public void showNoLocation() {
        // Only the three weather views are hidden; time, date and battery stay visible.
        this.weatherText.setVisibility(View.GONE);
        this.temperatureText.setVisibility(View.GONE);
        this.weatherIcon.setVisibility(View.GONE);
    }

    @Override
    public void showBattery(float percent, boolean isCharging) {
        // Readings above 100 are clamped before display, and shown as a whole number ("85%").
        if(percent > 100) {
            percent = 100;
        }
        this.batteryLevelText.setText((int) percent + "%");
        // When not charging, the animation is stopped and rewound to its first frame, and every
        // charging detail is hidden.
        if(!isCharging) {
            this.chargeAnimation.cancelAnimation();
            this.chargeAnimation.setProgress(0.0f);
            this.chargeIcon.setVisibility(View.GONE);
            this.chargeStatusText.setVisibility(View.GONE);
            this.remainingTimeText.setVisibility(View.GONE);
        }
        else {
            this.chargeAnimation.playAnimation();
            this.chargeIcon.setVisibility(View.VISIBLE);
            this.chargeStatusText.setVisibility(View.VISIBLE);
            // At 100, including clamped readings above it, the remaining-time line is hidden and a
            // fixed completion message is shown instead.
            if(percent >= 100) {
                this.remainingTimeText.setVisibility(View.GONE);
                this.chargeStatusText.setText("\u5145\u7535\u5DF2\u5B8C\u6210");
            }
            else {
                this.remainingTimeText.setVisibility(View.VISIBLE);
                // estimated at 2.5 minutes per remaining percent
                int totalMinutes = ((int)((100f - percent) * 2.5f));
                // The int cast truncates. 85% gives (100 - 85) * 2.5 = 37.5, so 37 minutes and 0
                // hours; 40% gives 150 minutes, split into 2 hours and 30 minutes.
                int hours = (totalMinutes) / 60;
                int minutes = totalMinutes % 60;
                // Hours appear only when there is at least one; otherwise only minutes are shown.
                if(hours > 0) {
                    this.remainingTimeText.setText(hours + "\u5C0F\u65F6" + minutes + "\u5206\u949F");
                }
                else {
                    this.remainingTimeText.setText(minutes + "\u5206\u949F");
                }

                this.chargeStatusText.setText("\u5145\u7535\u5269\u4F59\u65F6\u95F4");
            }
        }
    }

    @Override
    public void showDate(String date) {
        this.subtitleText.setText(date);
    }

    @Override
    public void showNowadays(NowadaysData weather) {
        String temp = weather.getTemp();
        // The temperature string is shown as given with a degree suffix, and the icon comes from
        // mapping the sky code to a drawable resource.
        this.temperatureText.setText(temp + "C\u00B0");
        String skyIconCode = weather.getIcon();
        this.weatherIcon.setImageResource(SkyResourceMapper.getSkyTypeIconResByCode(skyIconCode));
        String weather2 = weather.getText();
        this.weatherText.setText(weather2);
    }

    @Override
    public void showTime(String time) {
        this.titleText.setText(time);
    }

    /**
     * Static nested receiver holding only the presenter, so it keeps no reference to the fragment
     * or its views.
     */
    public static class BatteryReceiver extends BroadcastReceiver {
        public BatteryPresenterContract presenter;

        public BatteryReceiver(BatteryPresenterContract presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action == null) {
                return;
            }
            // TIME_TICK arrives once a minute and refreshes both the clock and the battery
            // reading, which keeps the remaining-time estimate current. The three power actions
            // refresh only the battery, and any other action is ignored.
            if("android.intent.action.TIME_TICK".equals(action)) {
                this.presenter.updateTime();
                this.presenter.updateBattery();
                return;
            }
            if((action.equals("android.intent.action.BATTERY_CHANGED")) || (action.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) || (action.equals("android.intent.action.ACTION_POWER_CONNECTED"))) {
                this.presenter.updateBattery();
            }
        }
    }

}
