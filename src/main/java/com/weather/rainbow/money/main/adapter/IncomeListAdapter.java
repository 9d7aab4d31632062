/*
 * Binds a multi-type income list from each IncomeListBean's item type. Type 1 rows fill a sign-in
 * view and a top header, type 2 rows fill a newcomer mission list, and type 3 rows fill a daily
 * mission list. The callback from setCallback is handed to every child view, so their clicks reach
 * one handler. The header's data comes from scanning the whole data list for a type-2 row, and
 * refreshTopHeader repeats that scan for the header on screen.
 */
package com.weather.rainbow.money.main.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cq.weather.lib.utils.CollectionUtils;
import com.weather.rainbow.money.main.bean.IncomeListBean;
import com.weather.rainbow.money.main.bean.MissionListBean;
import com.weather.rainbow.money.main.bean.SignDataBean;
import com.weather.rainbow.money.main.callback.SignMissionCallback;
import com.weather.rainbow.money.main.view.IncomeSingView;
import com.weather.rainbow.money.main.view.IncomeTopHeadView;
import com.weather.rainbow.money.main.view.MissionDailyListView;
import com.weather.rainbow.money.main.view.MissionNewcomerListView;

import java.util.List;

public class IncomeListAdapter extends BaseMultiItemQuickAdapter<IncomeListBean, BaseViewHolder> {
    public SignMissionCallback callback;

    public IncomeListAdapter() {
        // Each call maps an item type to the layout inflated for rows of that type.
        addItemType(3, 2131427522);
        addItemType(1, 2131427524);
        addItemType(2, 2131427523);
        addItemType(4, 2131427521);
    }

    /**
     * 判断新手任务是否加载了
     */
    public boolean hasNewcomerItem(List<IncomeListBean> datas) {
        // A list that CollectionUtils.isNotEmpty rejects has no newcomer row, so the scan is
        // skipped.
        if (!CollectionUtils.isNotEmpty(datas)) return false;
        for (IncomeListBean item : datas) {
            // This is the type that convert binds to the newcomer list, and the first match ends
            // the scan.
            if (item.getItemType() == 2) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void convert(BaseViewHolder helper, IncomeListBean item) {

        if (item.getItemType() == 1) {
            SignDataBean signDataBean = item.getSignDataBean();
            IncomeSingView singView = helper.getView(2131232034);
            if (signDataBean != null && singView != null) {
                singView.setSignClickListener(callback);
                singView.setData(signDataBean);
            }
            IncomeTopHeadView headView = helper.getView(2131232878);
            if (headView != null) {
                headView.setItemClickListener(callback);
                // Scans the whole adapter data, not only this item, so the header shows whether a
                // newcomer row exists anywhere in the list.
                headView.setData(hasNewcomerItem(getData()));
            }
        } else if (item.getItemType() == 2) {
            MissionNewcomerListView view = helper.getView(2131232319);
            // getMissionDataBean is used without a null check, so type 2 and type 3 rows need
            // mission data.
            List<MissionListBean> newcomerMissionList = item.getMissionDataBean().getNoviceTaskList();
            view.setTaskClickListener(callback);
            view.setNewcomerData(newcomerMissionList);
        } else if (item.getItemType() == 3) {
            MissionDailyListView view = helper.getView(2131232318);
            List<MissionListBean> newcomerMissionList = item.getMissionDataBean().getDailyTaskList();
            view.setIncomeItemClickListener(callback);
            view.setData(newcomerMissionList);
        }

    }

    /**
     * 刷新顶部视图
     */
    public void refreshTopHeader() {
        // Looks in the row at adapter position 0; getViewByPosition returns null when that row is
        // not bound, and then nothing is refreshed.
        IncomeTopHeadView headView = (IncomeTopHeadView) getViewByPosition(0, 2131232878);
        if (headView != null) {
            headView.refresh(hasNewcomerItem(getData()));
        }
    }

    public void setCallback(SignMissionCallback callback) {
        this.callback = callback;
    }
}
