/*
 * Binds one item of a daily forecast list: a relative day name and an MM/dd date from fxDate, the
 * daytime icon and text, a min/max temperature range and an optional AQI label. A ParseException
 * on fxDate stops binding before any view is set.
 */
package com.weather.rainbow.main.home.adapter.view;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cq.weather.lib.utils.DateFormatUtils;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;
import com.weather.rainbow.main.home.utils.SkyResourceMapper;
import com.weather.rainbow.mark.R;
import com.weather.rainbow.model.sky.bean.EveryDayData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FifteenDayAdapterV extends BaseQuickAdapter<EveryDayData, BaseViewHolder> {
    public FifteenDayAdapterV(List<EveryDayData> data) {
        super(2131427516, data);
    }

    @Override
    public void convert(BaseViewHolder helper, EveryDayData item) {
        try {
            SimpleDateFormat simpleDateFormat = DateFormatUtils.getDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(item.getFxDate());
            String dayLabel = DateFormatUtils.relativeDayName(item.getFxDate());
            String dateLabel = DateFormatUtils.getDateFormat("MM/dd").format(date);
            helper.setText(R.id.tv_day, dayLabel);
            helper.setText(R.id.tv_date, dateLabel);
            helper.setImageResource(R.id.iv_day_weather, SkyResourceMapper.getSkyTypeIconRes(SkyResourceMapper.parseSkyType(item.getIconDay())));
            helper.setText(R.id.tv_day_weather, item.getTextDay());
            // The range puts the minimum first, so tempMin 18 and tempMax 28 give 18/28°.
            helper.setText(R.id.tv_day_temp, item.getTempMin() + "/" + item.getTempMax() + "°");
            String aqi = item.getAqi();
            helper.getView(R.id.tv_aqi);
            // A null or empty AQI leaves tv_air untouched; otherwise the parsed value picks both
            // text and colour, and a non-numeric value throws NumberFormatException past the
            // catch.
            if (!TextUtils.isEmpty(aqi)) {
                helper.setText(R.id.tv_air, SkyResourceMapper.getAqiLevelText(Float.parseFloat(aqi)));
                helper.setTextColor(R.id.tv_air, helper.itemView.getResources().getColor(HomeUtilsKt.getAqiColor(Float.parseFloat(aqi))));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


}
