/*
 * Shows a one-line rain or snow notice. The constructor chain inflates a layout into this frame
 * and keeps its text view for setContent. A tap anywhere on the view records a tracking event.
 */
package com.weather.rainbow.main.home.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.lib.ann.XAnn;
import com.cq.weather.lib.base.DebouncedClickListener;
import com.weather.rainbow.R;

/**
 * 雨雪提醒
 */
public class MinuteRainfallView extends FrameLayout {

    public TextView contentView;

    /**
     * Both shorter constructors pass defaults down to the three-argument one, so the layout is
     * inflated once per instance.
     */
    public MinuteRainfallView(@NonNull Context context) {
        this(context, null);
    }

    public MinuteRainfallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinuteRainfallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_view_rain_notice, this);
        contentView = findViewById(R.id.tv_minute_rainfall);

        // The debounced listener drops rapid repeat taps. Each accepted tap records a view-level
        // event and a plain event, both under the same key.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                XAnn.trackView(v, "7cc99bb30f78cfed8f1bf2dbaa28d19a");
                XAnn.trackEvent("7cc99bb30f78cfed8f1bf2dbaa28d19a");
            }
        });
    }

    public void setContent(String summary) {
        contentView.setText(summary);
    }
}
