/*
 * Header with a title plus sunrise and sunset labels, all inflated into the view by every
 * constructor. Each setter writes its label only when given non-empty text, so null or empty input
 * keeps the earlier value.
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

public class WeatherSunTitleView extends ConstraintLayout {

    public TextView sunUpView;
    public TextView sunDownView;
    public TextView titleView;
    public WeatherSunTitleView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public WeatherSunTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeatherSunTitleView(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Must finish before any setter runs, since the setters use the three labels without null
     * checks. The title id comes from the imported R class.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(2131427883,this);
        sunUpView = findViewById(2131232787);
        sunDownView = findViewById(2131232786);
        titleView = findViewById(R.id.title);
    }


    /**
     * Nothing is parsed or formatted here; the text is shown exactly as passed, and sunset and
     * sunrise are set independently.
     */
    public void setSunDownTime(CharSequence value){
        if(!TextUtils.isEmpty(value)){
            sunDownView.setText(value);
        }
    }

    public void setSunUpTime(CharSequence value){
        if(!TextUtils.isEmpty(value)){
            sunUpView.setText(value);
        }
    }

    /**
     * 设置文本显示
     */
    public void setTitle(CharSequence value){
        if(!TextUtils.isEmpty(value)){
            titleView.setText(value);
        }
    }
}
