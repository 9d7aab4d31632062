/*
 * A blank view whose measured height is the status bar height, used to reserve that space in a
 * layout.
 */
package com.weather.rainbow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cq.lib.data.meta.AppMeta;

public class StatusBarView extends View {
    /**
     * Read once when the class loads and shared by every instance.
     */
    public static final int STATUS_BAR_HEIGHT = AppMeta.getStatusBarHeight();

    public StatusBarView(Context context) {
        this (context, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec, but the height spec is replaced by an EXACTLY spec, so
        // layout_height from XML has no effect.
        super.onMeasure (widthMeasureSpec, MeasureSpec.makeMeasureSpec (STATUS_BAR_HEIGHT, MeasureSpec.EXACTLY));
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        setPadding (0, STATUS_BAR_HEIGHT, 0, 0);
    }
}
