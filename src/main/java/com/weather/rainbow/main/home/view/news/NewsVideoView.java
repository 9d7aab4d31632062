/*
 * Container for the video area of the news home page; every constructor inflates the same layout
 * into it, and no data is bound here.
 */
package com.weather.rainbow.main.home.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.rainbow.R;

/**
 * 视频播放布局
 */
public class NewsVideoView extends FrameLayout {

    public NewsVideoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NewsVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewsVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this view as root attaches the layout's children directly to this
     * FrameLayout.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.weather_home_news_video_itemview, this);
    }


}
