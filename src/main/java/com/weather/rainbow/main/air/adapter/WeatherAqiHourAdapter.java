/*
 * Binds one hour of AQI per cell: the hour followed by 时, the numeric value, and a level label.
 * The label's text color and its 2-pixel outline both take the level color.
 */
package com.weather.rainbow.main.air.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weather.rainbow.R;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;
import com.weather.rainbow.model.sky.bean.AirQualityHourInnerData;

import java.util.List;

public class WeatherAqiHourAdapter extends BaseQuickAdapter<AirQualityHourInnerData, BaseViewHolder> {

    public WeatherAqiHourAdapter(List data) {
        super(R.layout.item_aqi_hour, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AirQualityHourInnerData item) {
        // getTime holds the hour as plain digits without zero padding, so hour 9 shows as 9时.
        helper.setText(R.id.tv_hour_time, item.getTime() + "时");
        helper.setText(R.id.tv_air_quality_hour_text, String.valueOf(item.getValue()));
        helper.setText(R.id.tv_hour_level_text, HomeUtilsKt.getAqiLevelText(Float.valueOf(item.getValue())));
        TextView levelText = (TextView) helper.findView(R.id.tv_hour_level_text);
        levelText.setTextColor(helper.itemView.getResources().getColor(HomeUtilsKt.getAqiColor(Float.valueOf(item.getValue()))));
        // The outline is set only when the label's background is a GradientDrawable, and
        // setStroke's width of 2 is in pixels.
        if (levelText.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) levelText.getBackground()).setStroke(2, helper.itemView.getResources().getColor(HomeUtilsKt.getAqiColor(Float.valueOf(item.getValue()))));
        }
    }
}
