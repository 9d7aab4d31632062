/*
 * Builds the hourly forecast row from a list of hourly entries and sunrise and sunset strings, and
 * prepends an entry for the current conditions copied from NowadaysData.
 */
package com.weather.rainbow.main.home.data.bean;

import androidx.annotation.Keep;

import com.weather.rainbow.model.sky.bean.HoursData;
import com.weather.rainbow.model.sky.bean.NowadaysData;

import java.util.List;

@Keep
public class HourBean extends PredictionDataBean {
    public List<HoursData> data;

    public static final String TAG = "HourBean";

    public List<HoursData> getData() {
        return data;
    }

    public String getSunDown() {
        return sunDown;
    }

    public String getSunUp() {
        return sunUp;
    }

    public String sunUp;
    public String sunDown;

    @Override
    public int getItemType() {
        return HOUR;
    }


    public HourBean(List<HoursData> data, String sunUp, String sunDown, NowadaysData nowadaysData) {
        this.data = data;
        this.sunDown = sunDown;
        this.sunUp = sunUp;
        HoursData hoursData = new HoursData();
        hoursData.setTemp(nowadaysData.getTemp());
        hoursData.setIcon(nowadaysData.getIcon());
        hoursData.setText(nowadaysData.getText());
        hoursData.setWindDir(nowadaysData.getWindDir());
        hoursData.setWindScale(nowadaysData.getWindScale());
        hoursData.setFxTime("现在");
        // The entry labelled "now" is inserted only when exactly 24 hours were supplied: 24
        // entries become 25 with the current reading first, while 23 or 25 stay as they are. The
        // insert lands in the caller's list because data is stored by reference, and both data and
        // nowadaysData must be non-null.
        if (data.size() == 24){
            this.data.add(0 , hoursData);
        }
    }
}
