/*
 * Amount picker list. Each row shows an option's price, unit, net gold cost and flags. fillData
 * replaces the list and selects the first row. A tap clears the flags, marks the tapped bean,
 * refreshes the old and new rows with a payload and reports the choice to the listener.
 * getSelectedItem answers from the beans' flags, not from selectedPosition.
 */
package com.weather.rainbow.money.realization.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cq.lib.ann.XAnn;
import com.cq.lib.ann.app.JsonParams;
import com.weather.rainbow.money.realization.bean.RealizationItemBean;
import com.valdanor.xmads.R;

import java.util.List;

/**
 * 提现金额选择适配器
 * */
public class RealizationAdapter extends BaseQuickAdapter<RealizationItemBean, RealizationAdapter.MyViewHolder> {

    /**
     * Position of the highlighted row, used to refresh the previous row on a tap. It stays -1
     * until a non-empty list is filled.
     */
    public int selectedPosition = -1;
    public ItemSelectListener listener;

    public RealizationAdapter() {
        super(2131427540);
    }

    public final void clearSelection() {
        List<RealizationItemBean> list = getData();
        // Flags are reset only when there are at least two items. A single item keeps whatever
        // flag it had.
        if(list.size() > 1) {
            for(RealizationItemBean item: list) {
                item.setSelect(false);
            }
        }
    }

    public final void selectFirst() {
        List<RealizationItemBean> list = getData();
        if(list.size() > 0) {
            clearSelection();
            list.get(0).setSelect(true);
            selectedPosition = 0;
            if(listener != null) {
                listener.onItemSelected(list.get(0));
            }
        }
    }

    @Override
    public void convert(MyViewHolder holder, RealizationItemBean bean){
        if(bean == null) {
            return;
        }
        // Net gold is the amount minus its discount, so 1000 and 200 give "800金币". The done label
        // shows while the task is incomplete, and the tag shows for barter options.
        holder.setItemSelected(R.id.tv_price, bean.isSelect())
                .setItemSelected(R.id.tv_price_unit, bean.isSelect())
                .setItemSelected(R.id.cl_item, bean.isSelect())
                .setItemSelected(R.id.tv_gold_num, bean.isSelect())
                .setText(R.id.tv_price, bean.getGoldConvertRmbAmount())
                .setText(R.id.tv_price_unit, bean.getRatioUnit())
                .setText(R.id.tv_gold_num, bean.getGoldAmount() - bean.getGoldDiscountAmount() + "金币")
                .setVisible(R.id.tv_done, !bean.isTaskComplete())
                .setVisible(R.id.tv_tag, bean.isBarter());
        holder.getView(R.id.cl_item).setOnClickListener(v -> {
            XAnn.trackViewWithParams(v, "659f0d6d885b5d306c5ac3f2e0a40400", JsonParams.of("moneySum", bean.getGoldConvertRmbAmount()));
            XAnn.trackEventWithMessage("659f0d6d885b5d306c5ac3f2e0a40400",bean.getGoldConvertRmbAmount());
            clearSelection();
            bean.setSelect(true);
            // The "single" payload routes both rebinds to the partial path in onBindViewHolder
            // instead of a full convert.
            notifyItemChanged(selectedPosition,"single");
            notifyItemChanged(getItemPosition(bean),"single");
            selectedPosition = getItemPosition(bean);
            if(listener != null) {
                listener.onItemSelected(bean);
            }
        });
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
            // A partial rebind only toggles the item container's selected state. The text and the
            // other child views keep their last binding.
            holder.getView(R.id.cl_item).setSelected(getData().get(position).isSelect());
        }else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    public void fillData(List<RealizationItemBean> list) {
        setList(list);
        clearSelection();
        selectFirst();
    }

    public RealizationItemBean getSelectedItem(){
        RealizationItemBean selectedItem = null;
        List<RealizationItemBean> list = getData(); //获取列表
        int itemCount = list.size();
        // The last flagged item wins. With none flagged, the first item is returned, and an empty
        // list gives null.
        if (itemCount > 0) {
            for (RealizationItemBean item : list) {
                if (item.isSelect()) {
                    selectedItem = item;
                }
            }
            if (selectedItem == null) {
                selectedItem = list.get(0);
            }
        }
        return selectedItem;
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        void onItemSelected(RealizationItemBean item);
    }

    public static class MyViewHolder extends BaseViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        public MyViewHolder setItemSelected(int id,boolean isSelected) {
            getView(id).setSelected(isSelected);
            return this;
        }
    }

}
