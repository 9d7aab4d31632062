/*
 * A FrameLayout subclass that adds no behaviour of its own. Each of its three constructors passes
 * straight to FrameLayout, so it can be declared in XML and acts like a plain FrameLayout.
 */
package com.weather.rainbow.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LightLayout extends FrameLayout {
    public LightLayout(@NonNull Context context) {
        super(context);
    }

    public LightLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LightLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
