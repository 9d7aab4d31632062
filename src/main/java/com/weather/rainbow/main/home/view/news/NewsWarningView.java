/*
 * Single warning badge that slides partly off-screen to the left and back. Three seconds after it
 * is attached, it slides out. A tap while hidden slides it back in, after which another
 * three-second timer slides it out again; a tap while shown only calls the listener's hide
 * request. The ready flag blocks taps while an animation runs, and hidden records which side the
 * last animation ended on.
 */
package com.weather.rainbow.main.home.view.news;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cq.lib.data.meta.AppMeta;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.R;
import com.weather.rainbow.main.home.utils.SkyResourceMapper;
import com.weather.rainbow.model.sky.bean.CautionData;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 主页新闻的预警组件
 */
public class NewsWarningView extends FrameLayout {
    public TextView titleView;
    public ImageView iconView;
    public ConstraintLayout rootLayout;

    /**
     * False from animation start to animation end; taps are ignored during that time.
     */
    public boolean ready = true;

    /**
     * Set only when an animation ends: true if that animation's target offset was negative.
     */
    public boolean hidden = false;

    public interface WarningClickListener {
        void onHideRequest();
        void onShowRequest();
    }

    public WarningClickListener clickListener;

    /**
     * Holds only the most recent animator, so detaching cancels just the latest slide.
     */
    private ObjectAnimator slideAnimator;

    public NewsWarningView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NewsWarningView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewsWarningView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.weather_home_news_warning_layoutview, this);
        iconView = findViewById(R.id.iv_icon);
        rootLayout = findViewById(R.id.root_layout);
        titleView = findViewById(R.id.tv_title);
    }

    public final void animateTranslation(int translationX) {
        // Starting from the current translationX means a slide begun mid-way continues from where
        // the view is instead of jumping.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), translationX);
        slideAnimator = objectAnimator;
        objectAnimator.setDuration(1000L);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ready = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ready = true;
                // Example: slideOut targets a negative offset, so hidden becomes true. slideIn
                // targets 0, so hidden becomes false and a new three-second timer schedules the
                // next slideOut.
                hidden = (translationX < 0);
                if (!hidden) {
                    Observable.timer(3L, TimeUnit.SECONDS)
                            .as(RxLife.asOnMain(NewsWarningView.this))
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    slideOut();
                                }
                            });
                }
            }
        });
        objectAnimator.start();
    }

    public final void slideIn () {
        animateTranslation(0);
    }

    public final void slideOut() {
        animateTranslation(-AppMeta.dp2px(64.0F));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the first automatic hide three seconds after the view is attached.
        Observable.timer(3L, TimeUnit.SECONDS)
                .as(RxLife.asOnMain(NewsWarningView.this))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        slideOut();
                    }
                });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both the view Animation and the ObjectAnimator are cancelled, so no slide keeps running
        // after the view leaves the window.
        if (getAnimation() != null) {
            getAnimation().cancel();
        }
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
    }

    public void setData(CautionData cautionData) {
        titleView.setText(cautionData.getTypeName());
        rootLayout.setBackgroundResource(SkyResourceMapper.getLevelBgRes(cautionData.getLevel()));
        iconView.setImageResource(SkyResourceMapper.getLevelDotRes(cautionData.getLevel()));
        // Set on each bind; the handler reads ready, hidden and clickListener at tap time.
        setOnClickListener(v -> {
            if (!ready) {
                return;
            }
            if (hidden) {
                if (clickListener != null) {
                    clickListener.onShowRequest();
                }
                slideIn();
            } else {
                if (clickListener != null) {
                    clickListener.onHideRequest();
                }
            }
        });
    }

    public void setWarningClickListener(WarningClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
