/*
 * Title header that inflates its layout into itself from every constructor and exposes one text
 * label. setTitle writes to that label only when given non-empty text.
 */
package com.weather.rainbow.main.home.view.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwad.sdk.R;

public class WeatherBaseTitleView extends ConstraintLayout {
    public TextView titleView;

    public WeatherBaseTitleView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public WeatherBaseTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeatherBaseTitleView(@NonNull Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from each constructor, so titleView is set before setTitle can be called. The title id
     * is taken from the imported R class.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(2131427881,this);
        titleView = findViewById(R.id.title);
    }

    /**
     * 设置文本显示
     */
    public void setTitle(CharSequence value){
        // Null or empty text leaves the previous title in place instead of clearing it.
        if(!TextUtils.isEmpty(value)){
            titleView.setText(value);
        }
    }
}
