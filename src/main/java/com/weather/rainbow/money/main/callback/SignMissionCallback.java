/*
 * Receives user actions from a sign-in and mission screen: sign, double and repair actions on a
 * SignListBean; receive, double and click on a MissionListBean; plus dialog close, refresh, rules
 * and reward-claim events. A repair also carries a tip string.
 */
package com.weather.rainbow.money.main.callback;

import com.weather.rainbow.money.main.bean.MissionListBean;
import com.weather.rainbow.money.main.bean.SignListBean;

public interface SignMissionCallback {
    void onSignDoubleClick(SignListBean signListBean);

    void onSignClick(SignListBean signListBean);

    void onSignRepair(SignListBean signListBean, String tip);

    void onMissionReceive(MissionListBean missionListBean);

    void onMissionDoubleClick(MissionListBean missionListBean);

    void onMissionClick(MissionListBean missionListBean);

    void onSignDialogClose();

    void onSignRefresh();

    void onSignTaskRefresh();

    void onSignRulesClick();

    void onRewardClaim();
}
