/*
 * Shows a looping Lottie loading animation, read from the "loading" assets folder, inside a frame
 * inflated from view_loading. show makes the view visible and starts playback, and hide removes it
 * from layout and cancels playback, so the animation never runs while the view is gone.
 */
package com.weather.rainbow.main.video;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.weather.rainbow.R;

/**
 * Every constructor chains to the three-argument one, so the layout is inflated and the animation
 * is set up however the view is created.
 */
public class LoadingView extends FrameLayout {

    private LottieAnimationView animationView;

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_loading, this);
        animationView = findViewById(R.id.animation_view);
        // The image folder is set before the animation JSON, so any images the animation
        // references are looked up under "loading/images".
        animationView.setImageAssetsFolder("loading/images");
        animationView.setAnimation("loading/big_loading.json");
        // INFINITE makes playAnimation loop until hide cancels it, rather than stopping after one
        // pass.
        animationView.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void hide(){
        setVisibility(GONE);
        animationView.cancelAnimation();
    }
    public void show(){
        setVisibility(VISIBLE);
        animationView.playAnimation();
    }
}
