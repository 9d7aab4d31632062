/*
 * Shows up to six life-index entries in a three-column grid. setData filters the incoming list by
 * type code. Only when something passes does it install a new adapter, a grid layout manager and a
 * click handler. A click hands the tapped entry to the listener field, which is read at click
 * time, so it may be set before or after setData.
 */
package com.weather.rainbow.main.home.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cq.lib.ann.XAnn;
import com.weather.rainbow.main.home.adapter.view.LifeIndexAdapter;
import com.weather.rainbow.model.sky.bean.ExponentData;

import java.util.ArrayList;
import java.util.List;

public class LifeIndexView  extends RecyclerView {

    public interface OnLifeIndexItemClickListener {
        void onItemClick(int position, ExponentData data);
    }
    public OnLifeIndexItemClickListener listener;

    public LifeIndexView(@NonNull Context context) {
        super(context);
    }

    public LifeIndexView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LifeIndexView(@NonNull Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps input order and takes only entries whose type is 1, 2, 3, 4, 8 or 9. The literal-first
     * equals skips a null type without throwing. For example, types [1, 5, 2, 8] give [1, 2, 8],
     * and an empty input gives an empty list.
     */
    public final ArrayList<ExponentData> filterExponents(List<ExponentData> allExponents ){
        ArrayList<ExponentData> filteredExponents =new ArrayList<>();
        // 遍历所有指数，只添加指定类型的指数
        for (int i = 0; i < allExponents.size(); i++) {
            ExponentData exponent = allExponents.get(i);
            String type = exponent.getType();
            if ("1".equals(type) || "2".equals(type) ||
                    "3".equals(type) || "4".equals(type)||
                    "8".equals(type)||"9".equals(type)) {
                filteredExponents.add(exponent);
            }
            // 如果已经找到6个指数，就可以提前退出循环
            if (filteredExponents.size() >= 6) {
                break;
            }
        }
        return filteredExponents;
    }

    public void setData(List<ExponentData> datas){
        ArrayList<ExponentData> filteredExponents=filterExponents(datas);
        // With nothing to show, any earlier adapter and layout manager are left in place, so
        // previously shown items stay visible.
        if(!filteredExponents.isEmpty()){
            final LifeIndexAdapter lifeIndexAdapter =new  LifeIndexAdapter(filteredExponents);
            setLayoutManager(new GridLayoutManager(getContext(), 3));
            setAdapter(lifeIndexAdapter);
            lifeIndexAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    XAnn.trackView(view, "f9b93d40d1b21fc177c7692aa562315f");XAnn.trackEvent("f9b93d40d1b21fc177c7692aa562315f");
                    // 在这里处理点击事件
                    if(listener!=null){
                        // Reads from the adapter's own data, the filtered list, so the position
                        // matches what was shown rather than the caller's original list.
                        ExponentData data= lifeIndexAdapter.getData().get(position);
                        listener.onItemClick(position,data);
                    }
                }
            });
        }
    }

    public void setLifeIndexViewItemClickListener( OnLifeIndexItemClickListener lifeIndexViewItemClickListener){
        this.listener=lifeIndexViewItemClickListener;
    }

}
