/*
 * Footer toggle for a collapsible list. It inflates its layout into itself and exposes a title
 * label and an arrow, and each state method sets both together so the text and the arrow direction
 * always match.
 */
package com.weather.rainbow.main.home.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class FifteenDayVFootView extends ConstraintLayout {
    public TextView titleView;
    public ImageView arrowView;

    public FifteenDayVFootView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FifteenDayVFootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FifteenDayVFootView(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so both views are found before any state method runs. Passing
     * this as the root attaches the inflated views to this layout, which is why findViewById can
     * locate them.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(2131427880,this);
        titleView = findViewById(2131232668);
        arrowView = findViewById(2131231321);
    }

    /**
     *收起状态
     */
    public void setCollapsedState(){
        titleView.setText("查看15天天气");
        arrowView.setRotation(0);
    }

    /**
     *展开状态
     */
    public void setExpandedState(){
        titleView.setText("点击收起");
        // Rotation is absolute, so 180 faces the arrow opposite to the collapsed 0, and repeated
        // calls never add up.
        arrowView.setRotation(180);
    }
}
