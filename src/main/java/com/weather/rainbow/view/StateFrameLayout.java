package com.weather.rainbow.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * FrameLayout that shows either its content children, a loading view or an error view whose tap
 * runs the retry action. The two overlays are added on first use; every other child is content.
 */
public class StateFrameLayout extends FrameLayout {

    public View loadingView;
    public TextView errorView;
    public OnClickListener retryListener;

    public StateFrameLayout(@NonNull Context context) {
        super(context);
    }

    public StateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the content or one overlay: the overlay is created here if needed and every other
     * child is hidden.
     */
    public final void showOnly(@Nullable View overlay) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isOverlay = child == loadingView || child == errorView;
            child.setVisibility(overlay == null ? (isOverlay ? GONE : VISIBLE) : (child == overlay ? VISIBLE : GONE));
        }
    }

    public void showContent() {
        showOnly(null);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        showOnly(loadingView);
    }

    public void hideLoading() {
        showContent();
    }

    /**
     * Shows the error view; a tap on it runs listener.
     */
    public void showError(OnClickListener listener) {
        retryListener = listener;
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setText("加载失败，点击重试");
            errorView.setTextColor(Color.GRAY);
            errorView.setGravity(Gravity.CENTER);
            errorView.setPadding(0, 48, 0, 48);
            errorView.setOnClickListener(v -> {
                if (retryListener != null) retryListener.onClick(v);
            });
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        showOnly(errorView);
    }

    public void setRetryListener(OnClickListener listener) {
        showError(listener);
    }

    public void setOnRetryListener(OnClickListener listener) {
        showError(listener);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        showError(listener);
    }
}
