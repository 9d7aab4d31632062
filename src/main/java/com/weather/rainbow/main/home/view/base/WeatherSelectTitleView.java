/*
 * Title bar with two mutually exclusive tabs, where the left tab starts selected. A click on the
 * right tab, or anywhere else on the view, selects the right tab; a click on the left tab selects
 * the left one. Each click notifies selectListener if one is set. The current selection is not
 * checked first, so clicking a tab that is already selected notifies again.
 */
package com.weather.rainbow.main.home.view.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.lib.ann.XAnn;
import com.valdanor.xmads.R;

public class WeatherSelectTitleView extends FrameLayout {
    public TextView leftTabView;
    public TextView rightTabView;
    public TextView titleView;
    public OnSelectClickListener selectListener;

    public WeatherSelectTitleView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public WeatherSelectTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeatherSelectTitleView(@NonNull Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(2131427882, this);
        titleView = findViewById(R.id.tv_title);
        leftTabView = findViewById(2131232805);
        // Left is the initial selection, and no listener call is made for it.
        leftTabView.setSelected(true);
        rightTabView = findViewById(2131232716);



        rightTabView.setOnClickListener(v -> {XAnn.trackView(this, "6f1fc80aa875d0107fb2cbf8e9452150");
            rightTabView.setSelected(true);
            leftTabView.setSelected(false);
            if (selectListener != null) {
                selectListener.onRightTabSelected();
            }
            invalidate();
        });

        // A click on the container acts like a right-tab click but without the XAnn.trackView
        // call.
        setOnClickListener(v -> {
            rightTabView.setSelected(true);
            leftTabView.setSelected(false);
            if (selectListener != null) {
                selectListener.onRightTabSelected();
            }
            invalidate();
        });


        leftTabView.setOnClickListener(v -> {XAnn.trackView(this, "86b52b824d2f886966305a0970d8c4ab");
            // Unlike the right tab, the listener is notified before the selected states change, so
            // a listener that reads the tabs sees the old selection.
            if (selectListener != null) {
                selectListener.onLeftTabSelected();
            }
            rightTabView.setSelected(false);
            leftTabView.setSelected(true);
            invalidate();
        });
    }

    public void setSelectClickListener(OnSelectClickListener listener) {
        this.selectListener = listener;
    }

    /**
     * 设置文本显示
     *
     * @param value 文本
     */
    public void setTitle(CharSequence value) {
        // Empty or null text is ignored and the old title stays.
        if (!TextUtils.isEmpty(value)) {
            titleView.setText(value);
        }
    }

    public  interface OnSelectClickListener{
        void onLeftTabSelected();
        void onRightTabSelected();
    }

}
