/*
 * Turns one location's SkyData into two display beans: a ClockLocalBean with today's lunar
 * calendar text, and a HelloLocalBean with city, current weather, air quality and today's date.
 * Both map the same getSkyData stream, so each SkyData item yields one bean. A field stays unset
 * when the matching part of SkyData is null or no calendar entry falls on today.
 */
package com.weather.rainbow.model.sky;

import android.text.format.DateUtils;

import androidx.fragment.app.FragmentActivity;

import com.cq.weather.lib.utils.CollectionUtils;
import com.cq.weather.lib.utils.NullSafeUtils;
import com.cq.weather.lib.utils.NumberUtils;
import com.weather.outside.clock.bean.ClockLocalBean;
import com.weather.outside.greet.bean.HelloLocalBean;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;
import com.weather.rainbow.main.home.utils.SkyResourceMapper;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.SkyData;

import io.reactivex.Observable;

public class LocalBeanLoader extends BaseSkyLoader<LocalBeanLoader> {
    public LocalBeanLoader(FragmentActivity activity, GPSData gpsData) {
        super(activity, gpsData);
    }

    public static LocalBeanLoader create(FragmentActivity activity, GPSData gpsData) {
        return WeatherRepository.getSceneStore(activity, gpsData);
    }

    public Observable<ClockLocalBean> load() {
        return getSkyData().map(this::buildClockBean);
    }

    /**
     * Walks every calendar entry and fills the bean from the one whose timestamp is today by the
     * device clock; if several match, the last one wins.
     */
    public final ClockLocalBean buildClockBean(SkyData skyData) {
        final ClockLocalBean clockLocalBean = new ClockLocalBean();
        CollectionUtils.forEach(skyData.getWnl(), calendarData -> {
            if (!DateUtils.isToday(calendarData.getDateTimestamp())) return;

            clockLocalBean.dateNong = "农历" + calendarData.getLunar();
            // Builds the lunar year, a blank line, then the animal year with its year suffix
            // between corner marks.
            String shuXiang = calendarData.getLunarYear() + "\n\n" + "︻"
                    + calendarData.getAnimalsYear() + "年︼";
            clockLocalBean.lunarYear = shuXiang;
            // Dots in the suit and avoid lists become enumeration commas, e.g. a.b.c becomes
            // a、b、c; both strings must be non-null here.
            clockLocalBean.suiteDesc = calendarData.getSuit().replace(".", "、");
            clockLocalBean.avoidDesc = calendarData.getAvoid().replace(".", "、");
        });
        return clockLocalBean;
    }

    public Observable<HelloLocalBean> loadHelloBean() {
        return getSkyData().map(this::buildHelloBean);
    }

    public final HelloLocalBean buildHelloBean(SkyData skyData) {
        final HelloLocalBean bean = new HelloLocalBean();
        // gpsData is non-null here, since an empty stream never reaches this map.
        bean.cityName = getGpsData().getDisplayName();

        // now 实况天气
        NullSafeUtils.ifNotNull(skyData.getNow(), now -> {
            // The icon code maps to a sky type, then to a background type, then to a background
            // resource.
            bean.background = HomeUtilsKt.getSkyBackgroundRes(SkyResourceMapper.toSkyBgType(SkyResourceMapper.parseSkyType(now.getIcon())));
            bean.temp = now.getTemp() + "℃";
            bean.tempDesc = now.getText();
            // Example: direction E, scale 3 and humidity 60 give "E 3级别   湿度 60".
            bean.windDesc = now.getWindDir() + " " + now.getWindScale() + "级别" + "   湿度 " + now.getHumidity();
        });

        NullSafeUtils.ifNotNull(skyData.getAqiNow(), airQualityNowData -> {
            // AQI arrives as a string and is parsed with NumberUtils.toFloat; the same number
            // picks both the level icon and the level text.
            float aqi = NumberUtils.toFloat(airQualityNowData.getAqi());
            bean.aqiResId = SkyResourceMapper.getAqiLevelIconRes(aqi);
            bean.aqiDesc = HomeUtilsKt.getAqiLevelText(aqi);
        });

        CollectionUtils.forEach(skyData.getWnl(), calendarData -> {
            if (!DateUtils.isToday(calendarData.getDateTimestamp())) return;

            // Expects a date such as yyyy-MM-dd: substring(5) keeps month and day, whose dash
            // becomes a slash, then lunar date and weekday follow, separated by spaces.
            bean.dateDesc = calendarData.getDate().substring(5).replace("-", "/")
                    + " " + calendarData.getLunar() + " " + calendarData.getWeekday();
        });
        return bean;
    }
}
