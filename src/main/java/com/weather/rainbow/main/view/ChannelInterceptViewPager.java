/*
 * A ViewPager whose single-argument setCurrentItem always jumps straight to the page without a
 * smooth scroll. It implements ChannelInputListener with an input toggle that does nothing.
 */
package com.weather.rainbow.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.cq.lib.open.news.channel.ChannelInputListener;

public class ChannelInterceptViewPager extends ViewPager implements ChannelInputListener {
    public ChannelInterceptViewPager(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument setCurrentItem is forced to smoothScroll false. Callers that want
        // animation must use the two-argument overload.
        super.setCurrentItem(item, false);
    }

    public ChannelInterceptViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUserInputEnable(boolean enable) {
    }
}
