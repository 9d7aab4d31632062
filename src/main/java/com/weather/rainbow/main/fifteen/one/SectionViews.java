/*
 * Builds and fills the five blocks of the one-day page. Each nested subclass inflates its own
 * layout into the shared LinearLayout in its constructor and keeps references to the child views.
 * Its bind method then writes one OneDayItem into them. The base class only carries the common
 * constructor and holds no state.
 */
package com.weather.rainbow.main.fifteen.one;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weather.rainbow.main.fifteen.one.bean.OneDayItem;
import com.weather.rainbow.main.fifteen.one.view.FifteenDayAqiView;
import com.weather.rainbow.main.fifteen.one.view.FifteenDayDetailView;
import com.weather.rainbow.main.home.data.type.SkyType;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;
import com.weather.rainbow.main.home.utils.SkyResourceMapper;
import com.weather.rainbow.main.home.view.base.WeatherCalendarView;
import com.weather.rainbow.main.home.view.base.WeatherSunTitleView;
import com.weather.rainbow.view.WeatherRecyclerView;

public class SectionViews {


    public static class OverviewSection extends SectionViews {
        public TextView dayLabelView, tempRangeView, sketchView, weatherTextView, valueView;
        public ImageView iconView;

        public OverviewSection(LinearLayout container) {
            super(container);
            // Inflated with attachToRoot false and then added by hand, so the block is appended
            // after whatever the container already holds.
            View rootView = LayoutInflater.from(container.getContext()).inflate(2131427518, container, false);
            container.addView(rootView);
            tempRangeView = rootView.findViewById(2131232655);
            iconView = rootView.findViewById(2131231320);
            weatherTextView = rootView.findViewById(2131232657);
            dayLabelView = rootView.findViewById(2131232656);
            sketchView = rootView.findViewById(2131232676);
            valueView = rootView.findViewById(2131232654);
        }

        public void bind(OneDayItem.OverallItem item) {
            // Shows max before min with a slash, e.g. max 30 and min 20 give 30/20. item and
            // item.data must be non-null, since nothing here checks them.
            tempRangeView.setText(item.data.getTempMax() + "/" + item.data.getTempMin());
            weatherTextView.setText(item.data.getTextDay());
            valueView.setText(item.getFormattedValue());
            dayLabelView.setText(item.label);
            sketchView.setText(item.data.getSketch());
            // Maps the daytime icon code to a SkyType, then to a drawable resource.
            int icon = SkyResourceMapper.getSkyBgIconRes(SkyType.of(item.data.getIconDay()));
            iconView.setImageResource(icon);
        }
    }

    public static class DetailSection extends SectionViews {
        /**
         * Six detail tiles; each gets a value, and the wind tile also gets a description.
         */
        public FifteenDayDetailView tempView, humidityView, pressureView, windView, uvView, visibilityView;

        public DetailSection(LinearLayout container) {
            super(container);
            View rootView = LayoutInflater.from(container.getContext()).inflate(2131427514, container, false);
            container.addView(rootView);
            tempView = rootView.findViewById(2131232320);
            humidityView = rootView.findViewById(2131230846);
            pressureView = rootView.findViewById(2131232147);
            windView = rootView.findViewById(2131232904);
            uvView = rootView.findViewById(2131232162);
            visibilityView = rootView.findViewById(2131232884);
        }

        public void bind(OneDayItem.DetailItem item) {
            FifteenDayDetailView temp = tempView;
            FifteenDayDetailView humidity = humidityView;
            FifteenDayDetailView pressure = pressureView;
            FifteenDayDetailView wind = windView;
            FifteenDayDetailView uv = uvView;
            FifteenDayDetailView visibility = visibilityView;
            // The value appears only when the forecast date is today by the device clock. Any
            // other day shows --, so another day's card never shows detailText.
            temp.setValue(DateUtils.isToday(item.data.getFxDateTimestamp())?item.detailText+"°":"--");
            humidity.setValue(item.data.getHumidity() + "%");
            pressure.setValue(item.data.getPressure() + "hPa");
            wind.setDesc(item.data.getWindDirDay());
            // Wind uses two fields: the direction as the description, and the scale with the 级
            // suffix as the value.
            wind.setValue(item.data.getWindScaleDay() + "级");
            uv.setValue(HomeUtilsKt.getWindLevelText(item.data.getUvIndex()));
            visibility.setValue(item.data.getVis() + "公里");
        }
    }

    public static class HourlySection extends SectionViews {
        public WeatherSunTitleView sunTitleView;
        public WeatherRecyclerView hourlyList;

        public HourlySection(LinearLayout container) {
            super(container);
            View rootView = LayoutInflater.from(container.getContext()).inflate(2131427517, container, false);
            container.addView(rootView);
            sunTitleView = rootView.findViewById(2131232363);
            hourlyList = rootView.findViewById(2131232169);
        }

        public void bind(OneDayItem.HourlyItem item) {
            hourlyList.setData(item.data);
            // The title is fixed; the item's title and subtitle fill the sunrise and sunset slots
            // of the header.
            sunTitleView.setTitle("逐时预报");
            sunTitleView.setSunUpTime(item.title);
            sunTitleView.setSunDownTime(item.subtitle);
        }
    }

    public static class CalendarSection extends SectionViews {
        public final View rootView;
        public WeatherCalendarView calendarView;

        public CalendarSection(LinearLayout container) {
            super(container);
            rootView = LayoutInflater.from(container.getContext()).inflate(2131427513, container, false);
            container.addView(rootView);
            calendarView = container.findViewById(2131231037);
        }

        public void bind(OneDayItem.CalendarItem item) {
            // A missing item or missing calendar data hides the whole block with GONE, so it takes
            // no space. The VISIBLE call below restores it when a later bind has data.
            if (item == null || item.data == null) {
                rootView.setVisibility(View.GONE);
                return;
            }
            rootView.setVisibility(View.VISIBLE);
            calendarView.setData(item.data);
        }
    }

    public static class AqiSection extends SectionViews {

        public FifteenDayAqiView aqiView;

        public AqiSection(LinearLayout container) {
            super(container);
            View rootView = LayoutInflater.from(container.getContext()).inflate(2131427512, container, false);
            container.addView(rootView);

            aqiView = rootView.findViewById(2131230961);
        }

        public void bind(OneDayItem.AqiItem item) {
            // hasExtra is passed through unchanged for the view to interpret.
            aqiView.bindData(item.data, item.hasExtra);
        }
    }

    /**
     * Ignores the container; subclasses pass it only to satisfy this constructor and do the
     * inflating themselves.
     */
    public SectionViews(LinearLayout container) {

    }
}
