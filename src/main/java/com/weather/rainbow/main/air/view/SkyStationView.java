/*
 * Lists air-monitoring stations with their AQI in a vertical list that does not scroll and can
 * switch between a short and a full version. setData builds two adapters from the same station
 * list: one with the first three stations and one with all of them. It then attaches whichever
 * adapter matches the expanded flag. The toggle row at the end of each list flips that flag and
 * swaps the adapter, and because the flag is a field, the choice carries over to the next setData
 * call.
 */
package com.weather.rainbow.main.air.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cq.weather.lib.utils.NumberUtils;
import com.weather.rainbow.main.air.bean.AirQualityEntity;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;
import com.weather.rainbow.model.sky.bean.AirQualityStationData;
import com.valdanor.xmads.R;

import java.util.ArrayList;
import java.util.List;

public class SkyStationView extends RecyclerView {

    /**
     * Persists across setData calls, so fresh data appears in the state the user last picked; it
     * starts collapsed.
     */
    public boolean expanded = false;

    public StationAdapter expandedAdapter;
    public StationAdapter collapsedAdapter;

    public SkyStationView(@NonNull Context context) {
        this(context, null);
    }

    public SkyStationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkyStationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Rows are a header, at most the first three stations and, only when there are more than three
     * stations, an unchecked toggle row. For 5 stations this gives 1 + 3 + 1 = 5 rows; for 2
     * stations it gives 1 + 2 = 3 rows with no toggle, and an empty list leaves only the header.
     */
    public final void buildCollapsedAdapter(List<AirQualityStationData> list) {
        List<AirQualityEntity> levelAqiList = new ArrayList<>(list.size());

        // 添加表头
        levelAqiList.add(AirQualityEntity.ofDivider());
        for (int i = 0; i < Math.min(list.size(), 3); i++) {
            AirQualityStationData stationData = list.get(i);
            levelAqiList.add(AirQualityEntity.ofText(stationData.getName(), NumberUtils.toInt(stationData.getAqi())));
        }
        // 添加按钮
        if (list.size() > 3) {
            levelAqiList.add(AirQualityEntity.ofChecked(false));
        }

        collapsedAdapter = new StationAdapter();
        collapsedAdapter.setNewInstance(levelAqiList);
    }

    /**
     * Same as the collapsed build, but with every station and a checked toggle, so 5 stations give
     * 1 + 5 + 1 = 7 rows. With three or fewer stations, both adapters hold the same rows and
     * neither has a toggle.
     */
    public final void buildExpandedAdapter(List<AirQualityStationData> list) {
        List<AirQualityEntity> levelAqiList = new ArrayList<>(list.size());
        // 添加表头
        levelAqiList.add(AirQualityEntity.ofDivider());
        for (int i = 0; i < list.size(); i++) {
            AirQualityStationData stationData = list.get(i);
            levelAqiList.add(AirQualityEntity.ofText(stationData.getName(), NumberUtils.toInt(stationData.getAqi())));
        }
        // 添加按钮
        if (list.size() > 3) {
            levelAqiList.add(AirQualityEntity.ofChecked(true));
        }


        expandedAdapter = new StationAdapter();
        expandedAdapter.setNewInstance(levelAqiList);
    }

    /**
     * Both adapters are rebuilt on every call, so the toggle later only swaps between them and
     * never rebuilds rows.
     */
    public void setData(@NonNull List<AirQualityStationData> list) {
        buildCollapsedAdapter(list);
        buildExpandedAdapter(list);

        setAdapter(expanded ? expandedAdapter : collapsedAdapter);
    }

    /**
     * A non-static inner class, so the toggle row's click handlers can set the outer expanded flag
     * and call the outer view's setAdapter.
     */
    public class StationAdapter extends BaseMultiItemQuickAdapter<AirQualityEntity, BaseViewHolder> {

        public StationAdapter() {
            // Types 1 and 3 share one layout, and convert tells them apart; for type 3 it hides
            // the two value views.
            addItemType(1, 2131427704);
            addItemType(2, 2131427705);
            addItemType(3, 2131427704);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, AirQualityEntity item) {
            // The header reuses the station row layout, so it writes its own label into the name
            // cell, hides both value cells and makes the title view visible.
            if (item.getItemType() == 3) {
                // 处理表头
                TextView textView = (TextView) holder.findView(2131232647);
                if (textView != null) {
                    textView.setText("检测站点");
                    textView.setTextSize(12.0F);
                }
                holder.setVisible(2131232608, false);
                holder.setVisible(2131232625, false);
                holder.setVisible(R.id.tv_title, true);
            } else if (item.getItemType() == 1) {
                // 处理检测站点信息
                holder.setText(2131232647, item.getText());
                // The level label's text, its text color and its border color all derive from the
                // same AQI value, so they always agree for a row.
                holder.setText(2131232608, HomeUtilsKt.getAqiLevelText(Float.valueOf(item.getValue())));
                holder.setText(2131232625, "" + item.getValue());
                holder.setTextColorRes(2131232608, HomeUtilsKt.getAqiColor((float) item.getValue()));
                TextView textView = holder.findView(2131232608);
                if (textView != null) {
                    // The border is recolored only when the label's background is a
                    // GradientDrawable; the stroke is 2 pixels wide and uses the AQI color.
                    if (textView.getBackground() instanceof GradientDrawable) {
                        ((GradientDrawable) textView.getBackground()).setStroke(2, holder.itemView.getResources().getColor(HomeUtilsKt.getAqiColor(Float.valueOf(item.getValue()))));
                    }
                }
            } else if (item.getItemType() == 2) {
                // 处理按钮
                boolean checked = item.isChecked();
                View icon = holder.getView(2131231366);
                // A checked toggle sits in the expanded list and collapses it; an unchecked toggle
                // expands. The flag is set before the adapter swap so a later setData keeps this
                // choice, and the arrow icon is turned 180 degrees while expanded.
                if (checked) {
                    holder.setText(2131232775, "点击收起");
                    icon.setRotation(180);
                    holder.itemView.setOnClickListener(v -> {
                        expanded = false;
                        setAdapter(collapsedAdapter);
                    });
                } else {
                    holder.setText(2131232775, "查看全部站点信息");
                    icon.setRotation(0);
                    holder.itemView.setOnClickListener(v -> {
                        expanded = true;
                        setAdapter(expandedAdapter);
                    });
                }
            }
        }
    }
}
