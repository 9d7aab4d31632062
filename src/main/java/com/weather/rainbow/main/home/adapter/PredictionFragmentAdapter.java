/*
 * Binds the home prediction list, where each PredictionDataBean's item type selects which
 * composite view to fill: 1 brief, 3 twenty-four-hour chart, 4 life index, 6 fifteen-day forecast,
 * 7 head cautions. convert looks the view up by id in the holder, checks the bean's concrete class
 * before casting, and passes the bean's fields to that view's setter. User actions from the brief
 * and head views are routed to the shared clickListener, which the owner assigns through the
 * public field.
 */
package com.weather.rainbow.main.home.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weather.rainbow.main.home.data.bean.BriefBean;
import com.weather.rainbow.main.home.data.bean.DaysBean;
import com.weather.rainbow.main.home.data.bean.HeadBean;
import com.weather.rainbow.main.home.data.bean.HourBean;
import com.weather.rainbow.main.home.data.bean.LifeIndexBean;
import com.weather.rainbow.main.home.data.bean.PredictionDataBean;
import com.weather.rainbow.main.home.home.HomeEventListener;
import com.weather.rainbow.main.home.view.news.NewsBriefView;
import com.weather.rainbow.main.home.view.news.NewsFifteenDayView;
import com.weather.rainbow.main.home.view.news.NewsHeadView;
import com.weather.rainbow.main.home.view.news.NewsLifeIndexView;
import com.weather.rainbow.main.home.view.news.NewsTwentyFourHourView;
import com.weather.rainbow.mark.R;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.WallCalendarData;

public class PredictionFragmentAdapter extends BaseMultiItemQuickAdapter<PredictionDataBean, BaseViewHolder> {

    /**
     * May be null; the brief callbacks check it when a click happens, while the head view receives
     * it only if it is already set when the row is bound.
     */
    public HomeEventListener clickListener;

    {
        // Placed in an instance initializer so it applies whichever constructor runs; it registers
        // this view id for the library's child-click callbacks.
        addChildClickViewIds(2131232358);
    }

    @Override
    public void convert(BaseViewHolder helper, PredictionDataBean item) {
        // Types not listed reach default and bind nothing; a listed type whose bean is not the
        // expected class gets its view looked up but not filled.
        switch (item.getItemType()) {
            case 1:
                NewsBriefView newsBriefView = helper.getView(R.id.news_brief);
                // A fresh listener is attached on every bind, so a recycled view always forwards
                // to this adapter; both day clicks send their url to onNewsItemClick.
                newsBriefView.setBriefClickListener(new NewsBriefView.BriefClickListener() {
                    @Override
                    public void onDay1Click(String url) {
                        if (clickListener != null) {
                            clickListener.onNewsItemClick(url);
                        }
                    }

                    @Override
                    public void onAudioHintClick() {

                    }

                    @Override
                    public void onDay2Click(String url) {
                        if (clickListener != null) {
                            clickListener.onNewsItemClick(url);
                        }
                    }

                    @Override
                    public void onLocationClick(GPSData data) {
                        if (clickListener != null) {
                            clickListener.onLocationClick(data);
                        }
                    }

                    @Override
                    public void onPlayClick(NewsBriefView view) {
                        if (clickListener != null) {
                            clickListener.onBriefViewClick(view);
                        }
                    }
                });
                if (item instanceof BriefBean) {
                    BriefBean briefBean = (BriefBean) item;
                    newsBriefView.setData(briefBean);
                }
                break;
            case 3:
                NewsTwentyFourHourView newsTwentyFourHourView = helper.getView(R.id.news_twenty_four_hour);
                if (item instanceof HourBean) {
                    HourBean hourBean = (HourBean) item;
                    newsTwentyFourHourView.setHoursData(hourBean.getSunUp(), hourBean.getSunDown(), hourBean.getData());
                }
                break;
            case 4:
                NewsLifeIndexView newsLifeIndexView = helper.getView(R.id.news_life_index);
                if (item instanceof LifeIndexBean) {
                    LifeIndexBean lifeIndexBean = (LifeIndexBean) item;
                    // Only the first wall calendar entry is passed on, cast to WallCalendarData;
                    // an empty list throws IndexOutOfBoundsException.
                    newsLifeIndexView.setData((WallCalendarData) lifeIndexBean.getWallCalendarData().get(0), lifeIndexBean.getExponentData(), lifeIndexBean.getGPSData(), lifeIndexBean.getDays());
                }

                break;
            case 6:
                NewsFifteenDayView newsFifteenDayView = helper.getView(R.id.news_fifteen_day);
                if (item instanceof DaysBean) {
                    DaysBean weatherData = (DaysBean) (item);
                    // Hands the daily forecasts and the daily air-quality list to the view as two
                    // separate arguments.
                    newsFifteenDayView.setFifteenDayData((weatherData).getEveryDayData(), weatherData.getAirQualityDailyData());
                }
                break;
            case 7:
                NewsHeadView newsHeadView = helper.getView(R.id.news_head);
                if (clickListener != null) {
                    newsHeadView.setNewsClickListener(clickListener);
                }
                if (item instanceof HeadBean) {
                    HeadBean headBean = (HeadBean) item;
                    newsHeadView.setData(headBean.getCautionData());
                }

                break;

            default:
                break;
        }

    }

}
