/*
 * Fragment that shows the channel feeds as a tab strip above a swipeable pager, with one page per
 * channel from ChannelType.getChannels.
 */
package com.cq.lib.open.news.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cq.lib.advertis.R;
import com.google.android.material.tabs.TabLayout;

public class ChannelFragment extends Fragment {

    public ChannelFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frame_channel_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout tabLayout = view.findViewById(R.id.mChannelTabLayout);
        ViewPager viewPager = view.findViewById(R.id.mChannelPager);
        // The adapter builds one ChannelView for every channel up front, and each view starts
        // loading only when the pager first instantiates its page.
        viewPager.setAdapter(new ChannelPagerAdapter(viewPager, ChannelType.getChannels()));
        // Tab labels come from the adapter's getPageTitle, which is each channel's label.
        tabLayout.setupWithViewPager(viewPager);
    }

}
