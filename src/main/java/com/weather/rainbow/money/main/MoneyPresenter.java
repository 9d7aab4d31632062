/*
 * Drives the earnings screen. It builds the screen's list from user, sign, mission and account
 * requests. It handles a mission tap by routing, asking for login or opening a reward video. It
 * also submits sign and task claims, and each successful claim calls refreshIncomeList again so
 * the list matches the server. Requests are bound to the view's lifecycle with RxLife. Every
 * reward video opens the same route for result with request code 100 and differs only by TAG_TYPE
 * and extras.
 */
package com.weather.rainbow.money.main;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.lib.ann.XAnn;
import com.cq.lib.data.log.XLog;
import com.cq.lib.network.parsers.LeleObserver;
import com.cq.weather.lib.mvp.XPresenter;
import com.cq.weather.lib.utils.CollectionUtils;
import com.cq.weather.lib.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.main.HomeTabNavigator;
import com.weather.rainbow.money.MoneyErrorHandler;
import com.weather.rainbow.money.alipay.AlipayAuthHelper;
import com.weather.rainbow.money.main.advert.RewardRepository;
import com.weather.rainbow.money.main.bean.IncomeListBean;
import com.weather.rainbow.money.main.bean.MissionListBean;
import com.weather.rainbow.money.main.bean.ReminderBean;
import com.weather.rainbow.money.main.bean.SignListBean;
import com.weather.rainbow.money.main.model.AccountModel;
import com.weather.rainbow.money.main.model.MoneyTaskApi;
import com.weather.rainbow.money.main.model.ReminderModel;
import com.weather.rainbow.money.main.router.DeepLinkValidator;
import com.weather.rainbow.money.main.view.RedPacketDialogView;
import com.weather.rainbow.money.sign.model.UserRepository;
import com.weather.rainbow.token.TokenManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MoneyPresenter extends XPresenter<MoneyContract$View> implements MoneyPresenterContract {
    public final MoneyTaskApi missionRepository = new MoneyTaskApi();
    public final AccountModel accountRepository = AccountModel.getInstance();

    public MoneyPresenter(@NonNull MoneyContract$View view) {
        super(view);
        // The view serves as the LifecycleOwner, so these observers refresh the header on user or
        // account changes only while the view is active and are dropped when it is destroyed.
        UserRepository.getInstance().getUserLiveData().observe(view, userBean -> view.refreshTopHeader());
        AccountModel.getInstance().getAccountLiveData().observe(view, accountBean -> view.refreshTopHeader());
    }

    @Override
    public void refreshIncomeList() {
        (TokenManager.getInstance().isNoToken()
                ? UserRepository.getInstance().reloadUserWithToken()
                : UserRepository.getInstance().fetchUserInfo())
                .flatMap(userBean -> {
                            UserRepository.getInstance().updateUser(userBean);
                            // zip waits for sign data, mission data and account together and fails
                            // as a whole if any one fails, which ends in onError and showError.
                            return Observable.zip(missionRepository.getSignData(), missionRepository.getMissionData(), accountRepository.fetchAccount(),
                                    (signDataBean, missionDataBean, accountBean) -> {
                                        // Item types keep a fixed order: 1 (sign and account
                                        // header) always, 2 (novice tasks) and 3 (daily tasks)
                                        // only when their lists are non-empty, and 4 (withdraw
                                        // entry) always. Example: no novice tasks and three daily
                                        // tasks give types 1, 3, 4.
                                        List<IncomeListBean> data = new ArrayList<>();
                                        IncomeListBean signListBean = new IncomeListBean(1);
                                        signListBean.setAccountBean(accountBean);
                                        // Storing the account in the AccountModel singleton also
                                        // fires the constructor's account observer, which
                                        // refreshes the header.
                                        AccountModel.getInstance().setAccount(accountBean);
                                        signListBean.setSignDataBean(signDataBean);
                                        data.add(signListBean);
                                        if (!CollectionUtils.isEmpty(missionDataBean.getNoviceTaskList())) {
                                            IncomeListBean taskListBean = new IncomeListBean(2);
                                            taskListBean.setMissionDataBean(missionDataBean);
                                            data.add(taskListBean);
                                        }
                                        if (!CollectionUtils.isEmpty(missionDataBean.getDailyTaskList())) {
                                            IncomeListBean taskListBean = new IncomeListBean(3);
                                            taskListBean.setMissionDataBean(missionDataBean);
                                            data.add(taskListBean);
                                        }
                                        IncomeListBean withDrawListBean = new IncomeListBean(4);
                                        data.add(withDrawListBean);
                                        return data;
                                    });
                        }
                )
                .as(RxLife.asOnMain(view))
                .subscribe(new LeleObserver<List<IncomeListBean>>() {
                    @Override
                    public void onSuccess(List<IncomeListBean> incomeListBeans) {
                        view.showIncomeList(incomeListBeans);
                        // The red packet check runs only after MoneyTaskApi.loaded has been set.
                        if (MoneyTaskApi.loaded) {
                            queryMissionStatus();
                        }
                        // The reminder is fetched only when ReminderModel reports a new day; if
                        // needShow is false it is marked shown right away instead of being
                        // displayed.
                        if (ReminderModel.isNewDayForReminder()) {
                            ReminderModel.newInstance().fetchReminder().as(RxLife.asOnMain(view))
                                    .subscribe(new LeleObserver<ReminderBean>() {
                                        @Override
                                        public void onSuccess(ReminderBean bean) {
                                            if (bean.needShow()) {
                                                view.showReminder(bean);
                                            } else {
                                                ReminderModel.markReminderShown();
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(int errCode, String message) {
                        super.onError(errCode, message);
                        view.showError();
                    }
                });
    }

    @Override
    public void onMissionClick(MissionListBean bean) {
        String shortUrl = bean.getShortUrl();
        // Check order matters: non-JHAS links are dropped, action links are tested before
        // fragment, sign and ad-video links, and anything left over is routed by its path.
        if (!DeepLinkValidator.isJhasUrl(shortUrl)) return; // 非 JHAS deep link，忽略
        if (DeepLinkValidator.isActionUrl(shortUrl)) {
            // Action links need a login; a logged-out user is sent to the login page and the
            // action is not retried afterwards.
            if (!isLoggedIn()) {
                navigateTo("/money/login");
                return;
            }
            if (DeepLinkValidator.isBindZfbUrl(shortUrl)) {
                // Once Alipay authorization returns a user, it is stored and the whole list is
                // reloaded.
                AlipayAuthHelper.login(view.getActivity(), userBean -> {
                    UserRepository.getInstance().updateUser(userBean);
                    refreshIncomeList();
                });
            } else {
                navigateToUrl(shortUrl);
            }
        } else if (DeepLinkValidator.isFragmentUrl(shortUrl)) { // 切换主页fragment
            // Only these three exact strings are handled; any other fragment link does nothing.
            switch (shortUrl) {
                case "JHAS://LL/fragment/video":
                    HomeTabNavigator.showVideoTabIfEnabled(view.getActivity());
                    break;
                case "JHAS://LL/fragment/news":
                    navigateTo("/web/WebViewFragment");
                    break;
                case "JHAS://LL/fragment/weather":
                    HomeTabNavigator.showHomeTab(view.getActivity());
                    // Opening the weather tab also reports the task; the response is ignored.
                    reportMissionVisit();   // 上报任务
                    break;
            }
        } else if (DeepLinkValidator.isSignUrl(shortUrl)) {
            view.scrollToTop();
        } else if (DeepLinkValidator.isAdVideoUrl(shortUrl)) {
            // The same event identifier goes to both recorders before the video opens.
            XAnn.onActivityEvent(view.getActivity(), "b1b874c90c6e3610ba2c60d546fdd506");
            XAnn.trackEvent("b1b874c90c6e3610ba2c60d546fdd506");
            showRewardVideo();
        } else {
            navigateToUrl(shortUrl);
        }
    }

    public final void showRewardVideo() {
        // TAG_TYPE 3 marks a mission video; both not-ready cases show the same loading toast.
        if (RewardRepository.isVideoReady()) {
            ARouter.getInstance()
                    .build("/money/rewardVideo")
                    .withInt("TAG_TYPE", 3)
                    .withTransition(0, 0)
                    .navigation(view.getActivity(), 100);
        } else if (RewardRepository.isVideoLoading()) {
            ToastUtils.showToast("任务加载中,请稍后再试");
        } else {
            ToastUtils.showToast("任务加载中,请稍后再试");
        }
    }

    public final void reportMissionVisit() {
        // Fire-and-forget: RxLife.as ties the request to the lifecycle without switching to the
        // main thread, and the result is ignored.
        missionRepository.queryWeatherTask().as(RxLife.as(view))
                .subscribe(new LeleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                    }
                });
    }

    @Override
    public void showDoubleRewardAd(String taskCode) {
        // A double reward needs a task code; an empty or null code is logged and nothing opens.
        if (TextUtils.isEmpty(taskCode)) {
            XLog.d("双倍任务广告领取---taskCode 为null");
            return;
        }
        if (RewardRepository.isVideoReady()) {
            ARouter.getInstance()
                    .build("/money/rewardVideo")
                    .withInt("TAG_TYPE", 1)
                    .withString("taskCode", taskCode)
                    .withTransition(0, 0)
                    .navigation(view.getActivity(), 100);
        } else if (RewardRepository.isVideoLoading()) {
            ToastUtils.showToast("任务加载中,请稍后再试");
        } else {
            ToastUtils.showToast("双倍领取失败,请稍后再试");
        }

    }

    public void queryMissionStatus() {
        missionRepository.getMissionList("20210422021001").as(RxLife.asOnMain(view))
                .subscribe(new LeleObserver<MissionListBean>() {
                    @Override
                    public void onSuccess(MissionListBean missionBean) {
                        // Status 4 or 5 shows nothing, status 1 shows the red packet only after
                        // queryTaskStatus succeeds, and any other status shows it at once.
                        if (missionBean.getFinishStatus() == 4 || missionBean.getFinishStatus() == 5)
                            return;
                        // 状态为1时先查询任务状态，再展示红包
                        if (missionBean.getFinishStatus() == 1) {
                            missionRepository.queryTaskStatus().as(RxLife.asOnMain(view))
                                    .subscribe(new LeleObserver<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            view.showRedPacket(missionBean);
                                        }
                                    });
                        } else {
                            view.showRedPacket(missionBean);
                        }
                    }
                });
    }

    public final boolean isLoggedIn() {
        // Login state comes from the stored user object returned by getOrCreateUser.
        return UserRepository.getInstance().getOrCreateUser().isLogin();
    }

    @Override
    public void onLoginRequired() {
        if (!isLoggedIn()) {
            XAnn.onActivityEvent(view.getActivity(), "0c0d048bc6ee4786689ef41cd40d258d");
            XAnn.trackEvent("0c0d048bc6ee4786689ef41cd40d258d");
            navigateTo("/money/login");
        }
    }

    @Override
    public void supplementSign(SignListBean signBean) {
        // On success the double reward dialog appears first and then the list reloads; on failure
        // the server message is shown as a toast.
        missionRepository.submitSign(signBean).as(RxLife.asOnMain(view))
                .subscribe(new LeleObserver<String>() {
                    @Override
                    public void onSuccess(String o) {
                        view.showSignDoubleReceive(signBean);
                        refreshIncomeList();
                    }

                    @Override
                    public void onError(int errorCode, String errMsg) {
                        super.onError(errorCode, errMsg);
                        ToastUtils.showToast(errMsg);
                    }
                });
    }

    @Override
    public void openSetting() {
        navigateTo(isLoggedIn() ? "/setting/setting" : "/money/login");
    }

    @Override
    public void openWithdrawal() {
        navigateTo(isLoggedIn() ? "/money/withdrawal" : "/money/login");
    }

    public final void navigateTo(String path) {
        // A null or empty path is ignored, so callers need no check of their own.
        if (!TextUtils.isEmpty(path)) {
            ARouter.getInstance()
                    .build(path)
                    .withTransition(com.weather.rainbow.mark.R.anim.activity_anim_nochange, com.weather.rainbow.mark.R.anim.activity_anim_exit)
                    .navigation(view.getActivity());
        }
    }

    public final void navigateToUrl(String redirectUrl) {
        String path = Uri.parse(redirectUrl).getPath();
        if (path.equals("/money/login")) {
            XAnn.onActivityEvent(view.getActivity(), "0c0d048bc6ee4786689ef41cd40d258d");
            XAnn.trackEvent("0c0d048bc6ee4786689ef41cd40d258d");
        }
        navigateTo(path);
    }

    @Override
    public void openGoldDetail() {
        navigateTo("/detailed/golddetailed");
    }

    @Override
    public void showBatchRewardVideo(String batchCode, String signCode, String rewardValue) {
        if (RewardRepository.isVideoReady()) {
            // TAG_TYPE 2 carries the batch code, sign code and reward value as extras.
            ARouter.getInstance()
                    .build("/money/rewardVideo")
                    .withInt("TAG_TYPE", 2)
                    .withString("batchCode", batchCode)
                    .withString("signCode", signCode)
                    .withString("rewardValue", rewardValue)
                    .withTransition(0, 0)
                    .navigation(view.getActivity(), 100);
        } else if (RewardRepository.isVideoLoading()) {
            ToastUtils.showToast("任务加载中,请稍后再试");
        } else {
            ToastUtils.showToast("双倍领取失败,请稍后再试");
        }
    }

    @Override
    public void signMission(MissionListBean missionBean) {
        // Same flow as supplementSign, but it shows the mission's double receive dialog instead.
        missionRepository.submitMissionRecord(missionBean).as(RxLife.asOnMain(view))
                .subscribe(new LeleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.showMissionDoubleReceive(missionBean);
                        refreshIncomeList();
                    }

                    @Override
                    public void onError(int errorCode, String errMsg) {
                        super.onError(errorCode, errMsg);
                        ToastUtils.showToast(errMsg);
                    }
                });
    }

    @Override
    public void receiveMissionReward(MissionListBean missionBean, RedPacketDialogView dialog) {
        missionRepository.submitFixedTask().as(RxLife.asOnMain(view))
                .subscribe(new LeleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The list reloads before the double receive dialog appears. The dialog is
                        // enabled again on both outcomes but hidden only on success, and errors go
                        // through MoneyErrorHandler.
                        refreshIncomeList();
                        view.showMissionDoubleReceive(missionBean);
                        if (dialog != null) {
                            dialog.setEnabled(true);
                            dialog.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errMsg) {
                        super.onError(errorCode, errMsg);
                        MoneyErrorHandler.handleError(errorCode, errMsg);
                        if (dialog != null) {
                            dialog.setEnabled(true);
                        }
                    }
                });
    }

    @Override
    public void showSupplementRewardVideo(String batchCode, String signCode, String rewardValue, String currentSignCode) {
        if (RewardRepository.isVideoReady()) {
            // TAG_TYPE 4 carries the batch video's extras plus currentSignCode; both not-ready
            // cases show the same supplement toast.
            ARouter.getInstance()
                    .build("/money/rewardVideo")
                    .withInt("TAG_TYPE", 4)
                    .withString("batchCode", batchCode)
                    .withString("signCode", signCode)
                    .withString("rewardValue", rewardValue)
                    .withString("currentSignCode", currentSignCode)
                    .withTransition(0, 0)
                    .navigation(view.getActivity(), 100);
        } else if (RewardRepository.isVideoLoading()) {
            ToastUtils.showToast("补签任务加载中,请稍后再试");
        } else {
            ToastUtils.showToast("补签任务加载中,请稍后再试");
        }
    }
}
