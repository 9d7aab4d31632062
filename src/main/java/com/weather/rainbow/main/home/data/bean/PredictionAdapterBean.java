/*
 * Groups one bean per forecast row type (brief, hourly, life index, days and header) so a page's
 * rows travel together. The constructor fills only the five row beans, so airQualityNowData stays
 * null until it is assigned directly.
 */
package com.weather.rainbow.main.home.data.bean;

import androidx.annotation.Keep;

import com.weather.rainbow.model.sky.bean.AirQualityNowData;

@Keep
public class PredictionAdapterBean {
    public BriefBean briefBean;
    public HourBean hourBean;
    public LifeIndexBean lifeIndexBean;
    public DaysBean daysBean;

    public BriefBean getBriefBean() {
        return briefBean;
    }

    public DaysBean getDaysBean() {
        return daysBean;
    }

    public HeadBean getHeadBean() {
        return headBean;
    }

    public HourBean getHourBean() {
        return hourBean;
    }

    public LifeIndexBean getLifeIndexBean() {
        return lifeIndexBean;
    }

    public HeadBean headBean;

    public PredictionAdapterBean(BriefBean briefBean,
                                 HourBean hourBean,
                                 LifeIndexBean lifeIndexBean,
                                 DaysBean daysBean,
                                 HeadBean headBean
    ) {
        this.briefBean = briefBean;
        this.hourBean = hourBean;
        this.lifeIndexBean = lifeIndexBean;
        this.daysBean = daysBean;
        this.headBean = headBean;

    }

    public AirQualityNowData airQualityNowData;
}
