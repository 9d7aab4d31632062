/*
 * Binds one life-index entry per ExponentData: an icon chosen from the entry's type through
 * SkyResourceMapper, the entry's name and its category text.
 */
package com.weather.rainbow.main.home.adapter.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weather.rainbow.main.home.utils.SkyResourceMapper;
import com.weather.rainbow.mark.R;
import com.weather.rainbow.model.sky.bean.ExponentData;

import java.util.List;

public class LifeIndexAdapter extends BaseQuickAdapter<ExponentData, BaseViewHolder> {


    /**
     * Takes a raw List, so element types are not checked here; an element that is not ExponentData
     * fails with ClassCastException when convert receives it.
     */
    @SuppressWarnings("rawtypes")
    public LifeIndexAdapter(List data) {
        super(2131427520, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ExponentData item) {
        helper.setImageResource(R.id.img_sku_text, SkyResourceMapper.getLevelIconRes(item.getType()));
        helper.setText(R.id.tv_type_name, item.getName());
        helper.setText(R.id.tv_type_info, item.getCategory());
    }
}
