/*
 * Builds a horizontal news row in code. The title takes all the width the thumbnail leaves, and
 * the thumbnail has a fixed size on the right. bindData fills the title from an IBasicCPUData and
 * loads the thumbnail image through AQuery.
 */
package com.cq.lib.open.news.channel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.androidquery.AQuery;
import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.cq.lib.data.meta.AppMeta;

/**
 * One row of a news channel: the item's title beside its thumbnail.
 */
public class NativeCPUView extends LinearLayout {
    public final TextView titleView;
    public final ImageView thumbView;

    public NativeCPUView(@NonNull Context context) {
        this(context, null);
    }

    public NativeCPUView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Applies the same 12 dp padding on all four sides, converted to pixels by AppMeta.dp2px.
        int padding = AppMeta.dp2px(12.0F);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(16.0F);
        // A width of 0 with weight 1 lets the title fill whatever space the thumbnail's fixed
        // width leaves.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The thumbnail is always 112×72 dp; CENTER_CROP fills that box without distorting the
        // image and trims what overflows.
        addView(thumbView, new LayoutParams(AppMeta.dp2px(112.0F), AppMeta.dp2px(72.0F)));
    }

    public void bindData(IBasicCPUData data, AQuery query) {
        titleView.setText(data.getTitle());
        // AQuery binds the image load to thumbView, so a reused row gets the URL of the new item.
        query.id(thumbView).image(data.getThumbUrl());
    }
}
