/*
 * A detail row with an icon, a description, a value and an optional divider, configured partly
 * from XML attributes and partly by setDesc and setValue at runtime. The constructor inflates the
 * layout, caches the child views and then applies the Day15DetailView attributes, so the setters
 * can be called at any time after construction.
 */
package com.weather.rainbow.main.fifteen.one.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdanor.xmads.R;

public class FifteenDayDetailView extends FrameLayout {

    public ImageView iconView;
    public TextView descView;
    public TextView valueView;
    public View dividerView;

    public FifteenDayDetailView(Context context) {
        this(context, null);
    }

    public void setDesc(String descText) {
        descView.setText(descText);
    }

    public void setValue(String valueText) {
        valueView.setText(valueText);
    }

    public FifteenDayDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FifteenDayDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, 2131427887, this);

        iconView = findViewById(R.id.iv_icon);
        descView = findViewById(R.id.tv_desc);
        valueView = findViewById(R.id.tv_value);
        dividerView = findViewById(R.id.v_divider_line);

        // The code reads index 0 as the description, index 1 as the icon resource and index 2 as
        // the divider flag.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.weather.rainbow.mark.R.styleable.Day15DetailView);

        int iconId = typedArray.getResourceId(1, 0);
        // Zero means the attribute was not set, so the icon from the layout is kept.
        if (iconId != 0) {
            iconView.setImageResource(iconId);
        }

        String descText = typedArray.getString(0);
        if (descText != null) {
            descView.setText(descText);
        }

        //默认不显示分隔线
        boolean showDivider = typedArray.getBoolean(2, false);
        dividerView.setVisibility(showDivider ? VISIBLE : GONE);

        // Recycled only after every attribute has been read, because the array must not be used
        // once recycled.
        typedArray.recycle();
    }
}
