/*
 * Pager adapter that owns one ChannelView per channel, created eagerly in the constructor and kept
 * for the adapter's lifetime. Pages are only added to and removed from the pager container, so a
 * destroyed page keeps its loaded list and page counter when it comes back.
 */
package com.cq.lib.open.news.channel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChannelPagerAdapter extends PagerAdapter {
    public final List<ChannelType> channels;
    public final List<ChannelView> views;
    /**
     * Views that have already been given their channel. Nothing removes entries, so bindChannel
     * runs at most once per view.
     */
    private final Set<ChannelView> boundViews = new HashSet<>();

    public ChannelPagerAdapter(View container, List<ChannelType> channelTypes) {
        this.channels = channelTypes;
        this.views = new ArrayList<>();
        for (ChannelType channelType : channels) {
            // Index i of views pairs with index i of channels; the loop variable only counts.
            views.add(new ChannelView(container.getContext()));
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            // The view is removed from the container but stays in views, so instantiateItem can
            // add the same instance again.
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getLabel();
    }

    public ChannelView getChannelView(int position) {
        return views.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ChannelView view = getChannelView(position);
        // Binds only on the first attach, so re-attaching the page sends no further request for
        // the view's current page.
        if (boundViews.add(view)) {
            view.bindChannel(channels.get(position));
        }
        container.addView(view);
        return view;
    }
}
