/*
 * Binds one hour of an hourly forecast: a chart segment, the temperature, a weather icon and text,
 * wind, and an hour label. Each chart segment uses the item's own temperature, its neighbours'
 * temperatures and the extremes over the whole list, so every bind reads getData() and depends on
 * list order. An item whose fxTime is 现在 counts as the current hour and gets its own label and
 * colour.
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

public class PredictionHourAdapter extends BaseQuickAdapter<HoursData, BaseViewHolder> {
    public PredictionHourAdapter(List<HoursData> data) {
        super(2131427519, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HoursData item) {
        int maxTemperature = 0;
        int minTemperature = 0;
        double temperature = 0;
        double maxTemperatureD = 0;
        double minTemperatureD = 0;
        List<HoursData> data = getData();
        // The whole list is scanned on every bind, so binding n rows costs n full passes; each
        // temperature must be a numeric string or Double.valueOf throws.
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
        int currentPosition = helper.getAdapterPosition();
        // -200 is used when there is no neighbour: for temperatures 20, 22, 21 the first item gets
        // before -200 and next 22, and the last gets before 22 and next -200.
        double beforeTemperatureD = -200;
        if (currentPosition != 0) {
            HoursData beforeBean = data.get(currentPosition - 1);
            String beforeTemp = beforeBean.getTemp();
            beforeTemperatureD = Double.parseDouble(beforeTemp);
        }

        double nextTemperatureD = -200;
        if (currentPosition != data.size() - 1) {
            HoursData nextBean = data.get(currentPosition + 1);
            String nextTemp = nextBean.getTemp();
            nextTemperatureD = Double.parseDouble(nextTemp);
        }


        // The current-hour flag and every temperature, truncated to int (21.7 becomes 21), go to
        // the chart below.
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

        if (isCurrent) {
            helper.setText(R.id.item_time, "现在");
            helper.setTextColorRes(R.id.item_time, 2131034189);
        } else {
            try{
                // Other fxTime values must match yyyy-MM-dd'T'HH:mm; only the hour is kept, so a
                // time of 14:30 is shown as 14:00. A parse failure leaves the time label unset.
                Date parse = DateFormatUtils.getDateFormat("yyyy-MM-dd'T'HH:mm").parse(item.getFxTime());
                int hours = parse.getHours();
                helper.setText(R.id.item_time,hours + ":00");
                helper.setTextColorRes(R.id.item_time, 2131034327);

            }catch (ParseException e){
                e.printStackTrace();
            }
        }

    }

}
