/*
 * Shows a multi-day forecast in one RecyclerView, which swaps between a horizontal chart adapter
 * and a vertical list adapter as the title tabs change. Both setters merge daily AQI values into
 * the day beans by date and let buildChartData attach high and low chart points to each bean. They
 * then give the list to both adapters. The fifteen-day setter also trims the vertical list to
 * maxDays, adds a footer that toggles between the trimmed and full lists, and makes item taps open
 * the fifteen-day screen with a date.
 */
package com.weather.rainbow.main.home.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cq.lib.ann.XAnn;
import com.cq.lib.ann.app.JsonParams;
import com.cq.weather.lib.utils.ContextUtils;
import com.weather.rainbow.R;
import com.weather.rainbow.main.HomeTabNavigator;
import com.weather.rainbow.main.home.adapter.view.FifteenDayAdapterH;
import com.weather.rainbow.main.home.adapter.view.FifteenDayAdapterV;
import com.weather.rainbow.main.home.view.base.FifteenDayVFootView;
import com.weather.rainbow.main.home.view.base.WeatherDayChartView;
import com.weather.rainbow.main.home.view.base.WeatherSelectTitleView;
import com.weather.rainbow.model.sky.bean.AirQualityDailyData;
import com.weather.rainbow.model.sky.bean.EveryDayData;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据具体接口类型，展示7天、15天预报信息。
 */
public class NewsFifteenDayView extends FrameLayout {
    public interface ItemClickListener {

    }
    public WeatherSelectTitleView titleView;
    public RecyclerView recyclerView;
    /**
     * Holds the first maxDays entries of fullList, or fullList itself when it is no longer than
     * that. The footer restores this list when collapsing.
     */
    public List<EveryDayData> visibleList;
    public List<EveryDayData> fullList;

    public FifteenDayAdapterV verticalAdapter;
    public FifteenDayVFootView footView;

    public FifteenDayAdapterH horizontalAdapter;
    /**
     * Static, so every instance shares it. The footer compares the adapter's size against it to
     * tell the collapsed state from the expanded one.
     */
    public static int maxDays = 8;

    public NewsFifteenDayView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NewsFifteenDayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewsFifteenDayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The view starts in horizontal layout with the chart adapter, which matches the left tab
     * being selected first. The vertical adapter is built here but is shown only after the right
     * tab is chosen.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.layout_view_news_fifteen_day, this);
        titleView = findViewById(R.id.home_select_title_view);
        recyclerView = findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        // 选择区域
        titleView.setSelectClickListener(new WeatherSelectTitleView.OnSelectClickListener() {
            @Override
            public void onLeftTabSelected() {
                // The left (trend) tab is selected from the start, with the chart shown.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
                recyclerView.setAdapter(horizontalAdapter);
            }

            @Override
            public void onRightTabSelected() {
                // Each tab switch builds a new layout manager because the orientation changes.
                // Both adapters keep their data across switches.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
                recyclerView.setAdapter(verticalAdapter);
            }
        });
        // 1.竖向列表数据
        visibleList = new ArrayList<>();
        // The adapter starts with the initial empty visibleList. Later data reaches it through
        // setList.
        verticalAdapter = new FifteenDayAdapterV(visibleList);
        footView = new FifteenDayVFootView(getContext());
        // 2.横向列表数据
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        horizontalAdapter = new FifteenDayAdapterH(new ArrayList<>());
        recyclerView.setAdapter(horizontalAdapter);
    }

    /**
     * Both lists must be non-null, because mergeAqi loops over each of them.
     */
    public void setFifteenDayData(List<EveryDayData> dayList, List<AirQualityDailyData> aqiList) {
        titleView.setTitle("15日预报");
        List<EveryDayData> fixAqiList = mergeAqi(dayList, aqiList);

        // 竖向列表数据
        fullList = fixAqiList;
        // subList is a view backed by fullList, so a structural change to fullList invalidates
        // visibleList. With maxDays or fewer days the whole list is visible.
        visibleList = fullList.size() > maxDays ? fullList.subList(0, maxDays) : fullList;
        // Example: 15 days with maxDays 8 shows days 0 to 7 and keeps all 15 in fullList. With 6
        // days all 6 show, and each footer tap takes the collapse branch, since 6 is not 8.
        verticalAdapter.setList(visibleList);
        // Each new data set starts collapsed.
        footView.setCollapsedState();

        // 横向列表数据
        List<EveryDayData> chartList = buildChartData(fullList);
        horizontalAdapter.setList(chartList);

        // 添加 footView 元素数据
        {
            if (footView != null) {
                // The footer is one object reused across calls, so it is removed from any earlier
                // parent before being added again. Adding a view that still has a parent throws
                // IllegalStateException.
                ViewGroup parent = (ViewGroup) footView.getParent();
                // 确保 footView 没有父视图
                if (parent != null) {
                    parent.removeView(footView);
                }
            }
            verticalAdapter.addFooterView(footView);

            // The listener is replaced on every call. It reads the fullList and visibleList fields
            // when tapped.
            footView.setOnClickListener(v -> {
                // 切换展开状态
                XAnn.trackView(v, "27375718165eed3520127b3ada8f5abe");
                // A size equal to maxDays means the trimmed list is showing. Example: 15 days
                // collapsed shows 8; a tap expands to 15, and the next tap sees 15 and collapses
                // back to 8.
                if (verticalAdapter.getData().size() == maxDays) {
                    // 展开
                    verticalAdapter.setList(fullList);
                    footView.setExpandedState();
                    verticalAdapter.notifyDataSetChanged();
                    // Requesting layout on the parent lets the surrounding container resize to the
                    // new list height.
                    getParent().requestLayout();
                } else {
                    // 收起
                    verticalAdapter.setList(visibleList);
                    footView.setCollapsedState();
                    verticalAdapter.notifyDataSetChanged();
                    getParent().requestLayout();
                }
            });
        }

        horizontalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the horizontal adapter's current data, and that bean's date
                // is both tracked and passed on.
                String fxDate = horizontalAdapter.getData().get(position).getFxDate();
                XAnn.trackViewWithParams(view, "d4ea07e4a5e953fe5793ca22a5374bbd", JsonParams.of("fxDate", fxDate));
                HomeTabNavigator.showFifteenDay((FragmentActivity) ContextUtils.getActivity(NewsFifteenDayView.this.getContext()),fxDate);
            }
        });
        verticalAdapter.setOnItemClickListener((adapter, view, position) -> {
            String fxDate = horizontalAdapter.getData().get(position).getFxDate();
            XAnn.trackViewWithParams(view, "eb657880dce858594fe390464b652222", JsonParams.of("fxDate", fxDate));
            HomeTabNavigator.showFifteenDay((FragmentActivity) ContextUtils.getActivity(getContext()),fxDate);
        });
    }

    /**
     * Every day goes to both adapters, with no trimming to maxDays and no footer handling.
     */
    public void setSevenDayData(List<EveryDayData> dayList, List<AirQualityDailyData> aqiList) {
        titleView.setTitle("7天预报");
        List<EveryDayData> fixAqiList = mergeAqi(dayList, aqiList);
        // 竖向列表数据
        verticalAdapter.setList(fixAqiList);
        // 横向列表数据
        List<EveryDayData> chartList = buildChartData(fixAqiList);
        horizontalAdapter.setList(chartList);
    }

    /**
     * Returns an empty list for null input. Otherwise each bean in the given list gets its chart
     * points, and the same list is returned.
     */
    public final List<EveryDayData> buildChartData(List<EveryDayData> everyDayDatas) {
        if(everyDayDatas == null){
            return new ArrayList<>(); // 默认返回
        }

        List<EveryDayData> chartList = new ArrayList<>();

        // 获取所有天中的最高、最低温度数据
        int dayMaxTemp  = 0,dayMinTemp = 0;
        // The first pass finds one range over all days, so every point is scaled against the same
        // bounds. Example: highs 30, 28, 33 and lows 21, 19, 24 give a range of 19 to 33. A
        // temperature string that is not an integer throws NumberFormatException.
        if(everyDayDatas.size() > 0){
            dayMaxTemp = Integer.parseInt(everyDayDatas.get(0).getTempMax());
            dayMinTemp = Integer.parseInt(everyDayDatas.get(0).getTempMin());
            for (int i = 0; i < everyDayDatas.size(); i++) {
                EveryDayData everyDayData = everyDayDatas.get(i);
                int tempMax = Integer.parseInt(everyDayData.getTempMax());
                int tempMin = Integer.parseInt(everyDayData.getTempMin());
                if(dayMaxTemp < tempMax){
                    dayMaxTemp = tempMax;
                }
                if(dayMinTemp > tempMin){
                    dayMinTemp = tempMin;
                }
            }

            // 计算得到上下相邻的几天温度数据
            for (int dateIndex = 0; dateIndex < everyDayDatas.size(); dateIndex++) {
                // 1. 获取当前数据
                EveryDayData everyDayData = everyDayDatas.get(dateIndex);
                // -200 is kept when a neighbour is absent: the first day has no previous values
                // and the last day has no next ones.
                int preMaxTemp  = -200;
                int preMinTemp = -200;
                int nextMaxTemp  = -200;
                int nextMinTemp = -200;

                // 2.1 前一天数据
                if (dateIndex != 0) {
                    preMaxTemp = Integer.parseInt(everyDayDatas.get(dateIndex - 1).getTempMax());
                    preMinTemp = Integer.parseInt(everyDayDatas.get(dateIndex - 1).getTempMin());
                }
                // 2.2 后一天数据
                if (dateIndex != everyDayDatas.size() - 1) {
                    nextMaxTemp = Integer.parseInt(everyDayDatas.get(dateIndex + 1).getTempMax());
                    nextMinTemp = Integer.parseInt(everyDayDatas.get(dateIndex + 1).getTempMin());
                }
                int maxTemp = Integer.parseInt(everyDayData.getTempMax());
                int minTemp = Integer.parseInt(everyDayData.getTempMin());

                // Entry 0 is the high line and entry 1 the low line. Each takes the previous
                // value, next value, own value, overall max and overall min, in that order.
                // Example: the middle day of highs 30, 28, 33 gets (30, 33, 28, 33, 19).
                ArrayList<WeatherDayChartView.DayChartData> dayChartList = new ArrayList<>();
                // A. 最高温加入数据
                dayChartList.add(new WeatherDayChartView.DayChartData(
                        preMaxTemp,
                        nextMaxTemp,
                        maxTemp,
                        dayMaxTemp,
                        dayMinTemp
                ));

                // B. 最低温加入数据
                dayChartList.add(new WeatherDayChartView.DayChartData(
                        preMinTemp,
                        nextMinTemp,
                        minTemp,
                        dayMaxTemp,
                        dayMinTemp
                ));
                // The chart points are written into the caller's beans, so both adapters see the
                // same objects with chart data set.
                everyDayData.setChartList(dayChartList);
            }
        }
        return chartList.isEmpty() ? everyDayDatas : chartList;
    }

    // 合并空气质量数据
    public List<EveryDayData> mergeAqi(List<EveryDayData> everyDayDataList, List<AirQualityDailyData> every15AqiList) {
        // Every day is kept in order whether or not an AQI matches. For each day, the first AQI
        // entry with an equal fxDate sets its aqi, and later duplicates are ignored. The beans are
        // changed in place, and the cost is days times AQI entries.
        List<EveryDayData> resultDayList = new ArrayList<>();
        for (int i = 0; i < everyDayDataList.size(); i++) {
            EveryDayData everyDayData = everyDayDataList.get(i);
            String fxDate = everyDayData.getFxDate();
            // 查找质量数据
            for (int j = 0; j < every15AqiList.size(); j++) {
                AirQualityDailyData airQualityDailyData = every15AqiList.get(j);
                if(airQualityDailyData.getFxDate().equals(fxDate)){
                    everyDayData.setAqi(airQualityDailyData.getAqi());
                    break;
                }
            }
            resultDayList.add(everyDayData);
        }
        return resultDayList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener){

    }
}
