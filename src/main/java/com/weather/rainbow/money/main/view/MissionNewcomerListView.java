/*
 * Vertical list of newcomer missions, built like the daily list but with its own footer layout and
 * with the adapter attached at construction. setNewcomerData ignores null or empty lists and keeps
 * the previous items. Otherwise it resets the adapter's base time, replaces the list and passes on
 * the callback if one has been set. setTaskClickListener only stores the callback, so it takes
 * effect on the next non-empty setNewcomerData.
 */
package com.weather.rainbow.money.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cq.lib.data.meta.AppMeta;
import com.cq.weather.lib.utils.CollectionUtils;
import com.weather.rainbow.mark.R;
import com.weather.rainbow.money.main.adapter.MissionAdapter;
import com.weather.rainbow.money.main.bean.MissionListBean;
import com.weather.rainbow.money.main.callback.SignMissionCallback;

import java.util.List;

public class MissionNewcomerListView extends RecyclerView {
    public SignMissionCallback clickListener;
    public MissionAdapter adapter;

    public MissionNewcomerListView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MissionNewcomerListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MissionNewcomerListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        setBackgroundResource(R.drawable.ic_sign_bg);
        setPadding(0, 0, 0, AppMeta.dp2px(22.0F));
        adapter = new MissionAdapter();
        setLayoutManager(new LinearLayoutManager(context));
        View view = LayoutInflater.from(context).inflate(R.layout.task_item_footer_layout, this, false);
        adapter.addFooterView(view);
        // The adapter is attached here, at construction, so setNewcomerData only needs to swap the
        // list.
        setAdapter(adapter);
    }

    public void setNewcomerData(List<MissionListBean> data) {
        // When the list is empty, the adapter is left as it was, including any previously applied
        // listener.
        if (!CollectionUtils.isEmpty(data)) {
            adapter.resetBaseTime();
            adapter.setList(data);
            if (clickListener != null) {
                adapter.setListener(clickListener);
            }
        }
    }

    /**
     * Only stores the callback; it reaches the adapter on the next non-empty setNewcomerData.
     */
    public void setTaskClickListener(SignMissionCallback listener) {
        this.clickListener = listener;
    }
}
