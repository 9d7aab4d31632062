/*
 * Binds one hour of an hourly forecast. Each item's chart segment uses its own temperature, the
 * previous and next items' temperatures and the extremes over the whole list. The adapter is built
 * with no data, so rows appear only once data is supplied through the library's data methods. The
 * 现在 item is labelled with the device clock's current hour instead of that text.
 */
package com.weather.rainbow.main.home.adapter.view;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cq.weather.lib.utils.DateFormatUtils;
import com.weather.rainbow.main.home.utils.SkyResourceMapper;
import com.weather.rainbow.main.home.view.base.WeatherHourChartView;
import com.weather.rainbow.mark.R;
import com.weather.rainbow.model.sky.bean.HoursData;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class SkyHourAdapter extends BaseQuickAdapter<HoursData, BaseViewHolder> {
    public SkyHourAdapter() {
        super(2131427519);
    }

    @Override
    public void convert(BaseViewHolder helper, HoursData item) {
        int maxTemperature;
        int minTemperature;
        double temperature;
        double maxTemperatureD = 0;
        double minTemperatureD = 0;
        List<HoursData> data = getData();
        // Every bind rescans the full list, so the extremes cover all rows the adapter holds, not
        // only the visible ones.
        for (HoursData beanTempTemp : data) {
            double itemTemp = Double.valueOf(beanTempTemp.getTemp());
            if (itemTemp < minTemperatureD) {
                minTemperatureD = itemTemp;
            }
            if (itemTemp > maxTemperatureD) {
                maxTemperatureD = itemTemp;
            }
        }
        maxTemperature = (int) maxTemperatureD;
        minTemperature = (int) minTemperatureD;
        temperature = Double.parseDouble(item.getTemp());
        // Neighbours are looked up by this holder's list index; a list with a single item gives
        // that item -200 on both sides.
        int currentPosition = helper.getAdapterPosition();
        //无该时间点 表示数据缺失不反回坐标
        double beforeTemperatureD = -200;
        if (currentPosition != 0) {
            HoursData beforeBean = data.get(currentPosition - 1);
            String beforeTemp = beforeBean.getTemp();
            beforeTemperatureD = Double.parseDouble(beforeTemp);
        }

        //无该时间点 表示数据缺失不反回坐标
        double nextTemperatureD = -200;
        if (currentPosition != data.size() - 1) {
            HoursData nextBean = data.get(currentPosition + 1);
            String nextTemp = nextBean.getTemp();
            nextTemperatureD = Double.parseDouble(nextTemp);
        }

        // Temperatures are truncated toward zero for the chart, so -3.5 becomes -3.
        boolean isCurrent = item.getFxTime().equals("现在");

        ((WeatherHourChartView) helper.findView(R.id.weather_chart)).setDayChartData(new WeatherHourChartView.HourChartData((int) beforeTemperatureD,
                (int) nextTemperatureD, (int) temperature, (int) maxTemperature, (int) minTemperature, isCurrent));

        helper.setText(R.id.item_mintue, item.getTemp() + "°");
        if (!TextUtils.isEmpty(item.getIcon())) {
            helper.setImageResource(R.id.weather_24_hour, SkyResourceMapper.getSkyTypeIconRes(SkyResourceMapper.parseSkyType(item.getIcon())));
        }
        helper.setText(R.id.tv_info, item.getText());

        helper.setText(R.id.tv_wind_dir, item.getWindDir());
        helper.setText(R.id.tv_info_north, item.getWindScale() + "级");
        int hours;
        try{
            // For the current row the hour comes from the device clock and can differ from the
            // forecast's own time; at 09:40 the label reads 9:00.
            if (isCurrent) {
                Date date=new Date();
                hours = date.getHours();
            }else {
                Date parse = DateFormatUtils.getDateFormat("yyyy-MM-dd'T'HH:mm").parse(item.getFxTime());
                hours = parse.getHours();
            }
            helper.setText(R.id.item_time,hours + ":00");
        }catch (ParseException e){
            e.printStackTrace();
        }

        // The colour is set outside the try block, so it is applied even when parsing fails and
        // the time text stays unset.
        if (isCurrent) {
            helper.setTextColorRes(R.id.item_time, 2131034186);
        } else {
            helper.setTextColorRes(R.id.item_time, 2131034477);
        }

    }
}
