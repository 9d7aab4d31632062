/*
 * Wraps a Lottie animation view that is inflated from view_income_animation. Each constructor
 * calls initView, which loads the layout into this frame, looks up animation_view and loads the
 * gold animation from assets. The animation is left hidden, and nothing in this class shows it or
 * starts playback.
 */
package com.weather.rainbow.money.main.gold;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.weather.rainbow.R;

public class IncomeAnimationView extends FrameLayout {

    public LottieAnimationView animationView;

    public IncomeAnimationView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public IncomeAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IncomeAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Hides the view, then sets the image assets folder before loading gold/data.json, so images
     * that the JSON refers to are looked up under gold/images.
     */
    public void setupAnimation() {
        animationView.setVisibility(GONE);
        animationView.setImageAssetsFolder("gold/images");
        animationView.setAnimation("gold/data.json");

    }

    /**
     * Final because the constructors call it. inflate attaches the layout to this frame, which
     * lets findViewById find the child; animationView stays null until this has run.
     */
    public final void initView(Context context) {
        FrameLayout.inflate(context, R.layout.view_income_animation, this);
        animationView = findViewById(R.id.animation_view);
        setupAnimation();
    }

}
