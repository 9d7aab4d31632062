/*
 * Shows randomly generated withdrawal messages one at a time, each as a view sliding right to left
 * across a parent. startBarrage builds a message, places and animates the view, and calls itself
 * again from the animation's end listener while running is true. stopBarrage clears both flags,
 * cancels the current animator and detaches the view, which ends the chain.
 */
package com.weather.rainbow.money.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.cq.lib.data.meta.AppMeta;
import com.cq.weather.lib.utils.ContextUtils;
import com.google.android.material.chip.ChipGroup;
import com.weather.rainbow.main.home.utils.ScreenUtils;
import com.weather.rainbow.money.main.bean.BarrageBean;
import com.weather.rainbow.money.main.view.BarrageView;
import com.weather.rainbow.money.realization.model.RuleModel;

import java.util.Random;

public class BarrageController {
    public static final String[] PHONE_PREFIXES = {"134", "135", "136", "137", "138", "139", "147", "150", "151", "152", "153", "154", "155", "156", "157", "158", "159", "172", "178", "182", "183", "184", "187", "188"};
    public static final String[] WITHDRAW_AMOUNTS = {"0.3", "1", "2", "5", "7", "10"};
    /**
     * running decides whether the end listener starts the next message, while active is only
     * reported through isActive; startBarrage sets both true and stopBarrage sets both false.
     */
    public boolean running;
    public BarrageView barrageView;
    public volatile boolean active;
    private ObjectAnimator barrageAnimator;

    public static BarrageBean createBarrage() {
        return new BarrageBean(buildAvatarUrl(), buildBarrageText());
    }

    public static String buildBarrageText() {
        int index = new Random().nextInt(PHONE_PREFIXES.length);
        int amountIndex = 0;
        // Unless the rule's isA() is true the amount index stays 0, so every message uses the
        // first amount, 0.3.
        if (RuleModel.getInstance().getRule().isA()) {
            //提现金额随机
            amountIndex = new Random().nextInt(WITHDRAW_AMOUNTS.length);
        }
        int last = new Random().nextInt(9999);
        // Example: prefix index 1, amount index 3 and last 42 give "135****42成功提现5元!"; last is in
        // 0..9998 and is not zero-padded.
        return PHONE_PREFIXES[index] + "****" + last + "成功提现" + WITHDRAW_AMOUNTS[amountIndex] + "元!";
    }

    public static String buildAvatarUrl() {
        // nextInt(106) + 1 gives an avatar index from 1 to 106 inclusive.
        int index = new Random().nextInt(106) + 1;
        return "http://oss.example/weather/oss/barrage/Mask%20Group-" + index + ".png";
    }

    public void startBarrage(ViewGroup parent) {
        running = true;
        active = true;
        barrageView = new BarrageView(parent.getContext());
        barrageView.setData(createBarrage());
        ChipGroup.LayoutParams layoutParams = new ChipGroup.LayoutParams(ChipGroup.LayoutParams.WRAP_CONTENT, ChipGroup.LayoutParams.WRAP_CONTENT);
        barrageView.setLayoutParams(layoutParams);
        parent.getY();
        parent.getHeight();
        // Measuring with UNSPECIFIED in both directions gives the view's natural size before it is
        // attached, which the offsets below need.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        barrageView.measure(measureSpec, measureSpec);
        int width = barrageView.getMeasuredWidth();
        int height = barrageView.getMeasuredHeight();
        parent.addView(barrageView);
        int y = AppMeta.dp2px(200.0F);
        // limit falls in [0, dp2px(200)), and subtracting the height puts the view's bottom edge
        // at limit, so its top can sit above the parent's top.
        int limit = new Random().nextInt(y);
        barrageView.setY(limit - height);

        // 从屏幕右侧外平移到左侧外
        int start = ScreenUtils.getScreenWidth();
        // Starts fully past the right edge (screen width plus own width) and ends fully past the
        // left edge (minus own width), over 7 seconds.
        ObjectAnimator animator = ObjectAnimator.ofFloat(barrageView,"translationX",start + width,-width);
        animator.setDuration(7000);
        animator.start();
        barrageAnimator = animator;
        // Captured so the listener removes the view this animator moved, not whatever barrageView
        // points to when the animation ends.
        final BarrageView passView = barrageView;
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ContextUtils.removeFromParent(passView);
                // Cancelling the animator in stopBarrage also runs onAnimationEnd, so this check
                // is what keeps a stopped barrage from restarting.
                if (running) {
                    startBarrage(parent);
                }
            }
        });
    }

    public boolean isActive() {
        return active;
    }

    public void stopBarrage() {
        running = false;
        active = false;
        if (barrageAnimator != null) {
            barrageAnimator.cancel();
            barrageAnimator = null;
        }

        if (barrageView != null) {
            if (barrageView.getAnimation() != null) {
                barrageView.getAnimation().cancel();
            }
            ContextUtils.removeFromParent(barrageView);
        }
    }

}
