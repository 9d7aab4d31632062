/*
 * Shows a centred white label and, while the view is attached to a window, pulses it every 3
 * seconds. onAttachedToWindow starts an Rx interval, bound to this view through RxLife and
 * delivered on the main thread. Each tick builds a fresh one-second scale AnimatorSet, from 1.0 to
 * 1.4 and back, and starts it. onDetachedFromWindow disposes the subscription, so attaching the
 * view again starts a new interval.
 */
package com.weather.rainbow.money.main.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class DoubleRegisterLayout extends FrameLayout {
    public AnimatorSet animatorSet;
    public TextView label;
    public Disposable disposable;

    public DoubleRegisterLayout(Context context) {
        super(context);
        initView();
    }

    public DoubleRegisterLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DoubleRegisterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        label = new TextView(getContext());
        label.setText("领取双倍");
        label.setTextSize(16);
        label.setTextColor(Color.WHITE);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        label.setGravity(Gravity.CENTER);
        params.gravity = Gravity.CENTER;
        label.setLayoutParams(params);
        addView(label);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (label != null) {
            // An initial delay of 0 makes the first pulse fire at once, then every 3 s. With a 1 s
            // animation, the label rests for about 2 s between pulses.
            disposable = Observable.interval(0, 3, TimeUnit.SECONDS)
                    .as(RxLife.asOnMain(this))
                    .subscribe(aLong -> {
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(label, "scaleY", 1.0F, 1.4F, 1.0F);
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(label, "scaleX", 1.0F, 1.4F, 1.0F);
                        // Each tick replaces the field with a new set without cancelling the old
                        // one. With a 1 s duration and a 3 s period, the previous set has already
                        // ended by then.
                        animatorSet = new AnimatorSet();
                        animatorSet.playTogether(scaleY, scaleX);
                        animatorSet.setDuration(1000);
                        animatorSet.start();
                    });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The isDisposed check skips a subscription that has already ended.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
