/*
 * ViewPager that builds its own adapter over all channels. It tells the nearest
 * ChannelInputListener ancestor to block user input while a finger is down on the pager. The
 * ancestor is looked up on attach and forgotten on detach, so touches while detached notify no
 * listener.
 */
package com.cq.lib.open.news.channel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ChannelViewPager extends ViewPager {

    public ChannelViewPager(@NonNull Context context) {
        this(context, null);
    }

    public ChannelViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackground(new ColorDrawable(Color.WHITE));
        channelAdapter = new ChannelPagerAdapter(this, ChannelType.getChannels());
        setAdapter(channelAdapter);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public ChannelPagerAdapter channelAdapter;
    public ChannelInputListener inputListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only DOWN, UP and CANCEL change the flag; every event still goes on to the pager.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (inputListener != null) {
                    inputListener.setUserInputEnable(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inputListener != null) {
                    inputListener.setUserInputEnable(true);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public ChannelView getCurView() {
        // The index comes straight from getCurrentItem, so this returns the channel the user sees.
        // It relies on channelAdapter being the adapter set in the constructor.
        return channelAdapter.getChannelView(getCurrentItem());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        // Walks up through the ancestors and keeps the first one that implements
        // ChannelInputListener. If there is none, inputListener stays null and touches notify
        // nobody.
        while (parent != null) {
            if (parent instanceof ChannelInputListener) {
                inputListener = (ChannelInputListener) parent;
                break;
            }
            parent = parent.getParent();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared so a detached pager keeps no reference to its old ancestor.
        inputListener = null;
    }

}
