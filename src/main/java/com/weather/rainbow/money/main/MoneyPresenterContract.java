/*
 * Lists the operations the earnings screen's view can ask of its presenter: reloading the list,
 * handling a mission tap, claiming sign and task rewards, opening reward videos and opening pages
 * that need a login.
 */
package com.weather.rainbow.money.main;

import com.cq.weather.lib.mvp.Presenter;
import com.weather.rainbow.money.main.bean.MissionListBean;
import com.weather.rainbow.money.main.bean.SignListBean;
import com.weather.rainbow.money.main.view.RedPacketDialogView;

public interface MoneyPresenterContract extends Presenter {
    void refreshIncomeList();

    /**
     * The tapped mission's short URL decides the action taken.
     */
    void onMissionClick(MissionListBean bean);

    void showDoubleRewardAd(String taskCode);

    void onLoginRequired();

    void supplementSign(SignListBean bean);

    void openSetting();

    void openWithdrawal();

    void openGoldDetail();

    void showBatchRewardVideo(String batchCode, String signCode, String rewardValue);

    void signMission(MissionListBean bean);

    /**
     * The dialog may be null.
     */
    void receiveMissionReward(MissionListBean bean, RedPacketDialogView dialog);

    void showSupplementRewardVideo(String batchCode, String signCode, String rewardValue, String currentSignCode);
}
