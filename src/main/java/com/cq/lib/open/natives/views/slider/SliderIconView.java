/*
 * A collapsible ad card with a floating handle. It loads a slider ad when attached to a window and
 * opens the card when the ad arrives. Tapping the handle reopens the card for five seconds. The
 * `sliderType` attribute picks the type, which sets both the enable check and the slot code sent
 * to the loader.
 */
package com.cq.lib.open.natives.views.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cq.lib.advertis.R;
import com.cq.lib.open.OpenSdk;
import com.cq.lib.open.natives.core.ViewGroupContainer;

public class SliderIconView extends FrameLayout {

    public SliderIconView(@NonNull Context context) {
        this(context, null);
    }

    public SliderIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_slider_icon, this);
        // Stays hidden until the first ad arrives or the handle is tapped.
        setVisibility(GONE);
        container = findViewById(R.id.mSliderContainer);
        floatView = findViewById(R.id.mSliderFloat);
        containerLayout = findViewById(R.id.mSliderContainerLayout);
        floatView.setOnClickListener(v -> {
            showAndAutoHide();
        });
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SliderIconView);
        int sliderType = array.getInt(R.styleable.SliderIconView_sliderType, -1);
        array.recycle();
        // Must pass false: `loader` is assigned only on the next line, and a load now would reach
        // a null loader.
        applyType(SliderType.fromValue(sliderType), false);
        loader = SliderAdLoader.create();
    }

    public SliderType sliderType;
    public SliderAdLoader loader;
    public ConstraintLayout floatView;
    public CardView containerLayout;
    public FrameLayout container;
    /**
     * A single instance, so repeated `removeCallbacks` calls cancel the same pending collapse.
     */
    private final Runnable collapseRunnable = this::collapse;

    public final void applyType(SliderType type, boolean loadAd) {
        sliderType = type;
        if (loadAd) {
            loadAd();
        }
    }

    /**
     * Leaves only the handle visible and hides the ad card.
     */
    public final void collapse() {
        floatView.setVisibility(VISIBLE);
        containerLayout.setVisibility(GONE);
    }

    public final void loadAd() {
        if (sliderType == null) return;
        // Each type has its own value passed to `OpenSdk.isEnabled`, so types can be turned on or
        // off separately.
        if (!OpenSdk.isEnabled(SliderType.getPriority(sliderType))) return;
        loader.setSliderType(sliderType).loadAd(new ViewGroupContainer(container) {
            @Override
            public void attachView(View view) {
                super.attachView(view);
                // Opens the card as soon as an ad is attached; it then collapses after five
                // seconds.
                showAndAutoHide();
            }
        });
    }

    // shows the ad container and collapses it again after five seconds
    public final void showAndAutoHide() {
        setVisibility(VISIBLE);
        floatView.setVisibility(VISIBLE);
        containerLayout.setVisibility(VISIBLE);
        // Each call cancels any pending collapse before posting a new one, so the card stays
        // open for five seconds after the last call.
        floatView.removeCallbacks(collapseRunnable);
        floatView.postDelayed(collapseRunnable, 5000);
    }

    /**
     * Loads every time the view is attached, so re-attaching requests a fresh ad.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadAd();
    }

    /**
     * Callers that clear this layout get `detachAllViewsFromParent` instead of the standard
     * removal.
     */
    @Override
    public void removeAllViews() {
        detachAllViewsFromParent();
    }

    public void setConfig(SliderType sliderType) {
        applyType(sliderType, true);
    }
}
