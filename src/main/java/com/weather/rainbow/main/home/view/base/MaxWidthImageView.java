/*
 * Image view that takes the width it is offered and derives its height from the drawable's aspect
 * ratio. With no drawable set, it measures normally.
 */
package com.weather.rainbow.main.home.view.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MaxWidthImageView extends AppCompatImageView {

    public MaxWidthImageView(Context context) {
        super(context);
    }

    public MaxWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable d = getDrawable();
        if (d != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height is ceil(width × intrinsicHeight / intrinsicWidth). For example, width 1080
            // with a 200×100 drawable gives 540. The width is taken from the spec's size whatever
            // its mode.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
