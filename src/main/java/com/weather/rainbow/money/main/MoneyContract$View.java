/*
 * Declares the calls the presenter can make back into the earning screen: reload the header,
 * scroll, show the list or an error, and open the reminder, double-reward and red-packet dialogs.
 */
package com.weather.rainbow.money.main;

import com.cq.weather.lib.mvp.BaseView;
import com.weather.rainbow.money.main.bean.IncomeListBean;
import com.weather.rainbow.money.main.bean.MissionListBean;
import com.weather.rainbow.money.main.bean.ReminderBean;
import com.weather.rainbow.money.main.bean.SignListBean;

import java.util.List;

public interface MoneyContract$View extends BaseView<MoneyPresenterContract> {

    void refreshTopHeader();

    void scrollToTop();

    void showIncomeList(List<IncomeListBean> list);

    void showError();

    void showReminder(ReminderBean reminderBean);

    /**
     * Mission and sign rewards get separate methods because their double-reward actions need
     * different codes.
     */
    void showMissionDoubleReceive(MissionListBean missionListBean);

    void showSignDoubleReceive(SignListBean signListBean);

    void showRedPacket(MissionListBean missionListBean);
}
