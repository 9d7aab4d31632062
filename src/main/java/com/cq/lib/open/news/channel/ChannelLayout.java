/*
 * Hosts a full-size channel pager with a floating refresh button pinned to the bottom-end corner.
 * The PageCode XML attribute is read once and attached to the view through XAnn, and it also
 * decides how high the button sits. Tapping the button reloads whichever channel view the pager
 * currently shows. Tabs are linked by calling setupWithViewPager from outside.
 */
package com.cq.lib.open.news.channel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.cq.lib.advertis.R;
import com.cq.lib.ann.XAnn;
import com.cq.lib.data.meta.AppMeta;
import com.google.android.material.tabs.TabLayout;

public class ChannelLayout extends FrameLayout {

    public ChannelViewPager viewPager;
    public String pageCode;

    public ChannelLayout(@NonNull Context context) {
        this(context, null);
    }

    public ChannelLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = null;
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.ChannelLayout);
            // getString gives null when the attribute is absent, and any exception is printed and
            // also leaves pageCode null.
            pageCode = ta.getString(R.styleable.ChannelLayout_PageCode);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                // Recycling in finally returns the TypedArray even if reading the attribute fails.
                ta.recycle();
            }
        }

        // 将页面标记绑定到当前视图
        XAnn.setPageCode(this, pageCode);
        // Runs after pageCode is read, because the button margins depend on it.
        setupViews(context);
    }

    public final void setupViews(Context context) {
        viewPager = new ChannelViewPager(context);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ImageView refreshImageView = new ImageView(context);
        refreshImageView.setImageResource(R.drawable.icon_ad_refresh);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        int dp20 = AppMeta.dp2px(20.0F);
        // Worked example: with dp20 equal to 20dp, the Day15 page lifts the button 4·20+84 = 164dp
        // from the bottom and other pages lift it 2·20 = 40dp. The end margin is 20dp in both
        // cases.
        if ("ChannelLayout_Day15".equals(pageCode)) {
            layoutParams.setMargins(0, 0, dp20, 4 * dp20 + AppMeta.dp2px(84.0F));
        } else {
            layoutParams.setMargins(0, 0, dp20, 2 * dp20);
        }
        addView(refreshImageView, layoutParams);

        refreshImageView.setOnClickListener(v -> {
            ChannelView curView = viewPager.getCurView();
            if (curView != null) {
                // getCurView resolves the view from the pager's current index, so the reload
                // targets only the visible channel.
                curView.reloadFromTop();
            }
        });
    }

    public void setupWithViewPager(TabLayout tabLayout) {
        tabLayout.setupWithViewPager(viewPager);
    }

}
