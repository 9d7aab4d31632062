/*
 * Vertical list of weather warnings for the news home page. setData builds a new adapter from the
 * list. Each row holds a NewsWarningView whose hide request is forwarded, with the whole warning
 * list, to a HomeEventListener. setNewsClickListener must run after setData, because it only
 * reaches the adapter that exists at that moment.
 */
package com.weather.rainbow.main.home.view.news;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weather.rainbow.R;
import com.weather.rainbow.main.home.home.HomeEventListener;
import com.weather.rainbow.model.sky.bean.CautionData;

import java.util.List;

/**
 * 主页新闻的预警组件
 */
public class NewsWarningRecycleView extends RecyclerView {


    public NewsWarningAdapter warningAdapter;

    public NewsWarningRecycleView(@NonNull Context context) {
        super(context);

    }

    public NewsWarningRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsWarningRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A new adapter is made on each call, which drops any listener set earlier, so call
     * setNewsClickListener again after every setData.
     */
    public void setData(List<CautionData> warningData) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        setLayoutManager(linearLayoutManager);
        warningAdapter = new NewsWarningAdapter(warningData);
        setAdapter(warningAdapter);
    }

    public void setNewsClickListener(HomeEventListener eventListener) {
        // Before setData there is no adapter, and the listener is discarded without notice.
        if (null != warningAdapter) {
            warningAdapter.setClickListener(eventListener);
        }
    }

    public static class NewsWarningAdapter extends BaseQuickAdapter<CautionData, BaseViewHolder> {

        public HomeEventListener clickListener;


        public NewsWarningAdapter(@Nullable List<CautionData> data) {
            super(R.layout.weather_home_news_warning_itemview, data);
        }

        @Override
        public void convert(BaseViewHolder helper, CautionData item) {
            NewsWarningView warningView = helper.getView(R.id.news_warning_view);
            //数据
            warningView.setData(item);
            // The listener field is read when a hide request fires, not when the row binds, so a
            // listener set after binding still takes effect.
            warningView.setWarningClickListener(new NewsWarningView.WarningClickListener() {
                @Override
                public void onHideRequest() {
                    if (clickListener != null) {
                        // Passes every warning in the adapter, not just this row's item.
                        clickListener.onWarningClick(getData());
                    }
                }

                // Nothing is forwarded here; the row view slides itself back in.
                @Override
                public void onShowRequest() {

                }
            });

        }

        public void setClickListener(HomeEventListener clickListener) {
            this.clickListener = clickListener;
        }
    }
}
