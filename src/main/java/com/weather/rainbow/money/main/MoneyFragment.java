/*
 * Shows the earning screen, a pull-to-refresh list of income, sign-in and mission items driven by
 * IncomeListAdapter, with a red-packet view and a background view whose colour follows scrolling.
 * onViewCreated creates a MoneyPresenter and binds views. onResume and pull-to-refresh both ask
 * that presenter to reload, and it answers through the MoneyContract$View methods, such as
 * showIncomeList, showError and the dialogs. Adapter callbacks and red-packet taps are forwarded
 * to the presenter. The static MoneyTaskApi.loaded flag is cleared when a red packet is shown, or
 * is still visible on resume.
 */
package com.weather.rainbow.money.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cq.lib.ann.XAnn;
import com.cq.lib.data.meta.AppMeta;
import com.cq.weather.lib.mvp.XFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weather.rainbow.money.main.adapter.IncomeListAdapter;
import com.weather.rainbow.money.main.advert.RewardRepository;
import com.weather.rainbow.money.main.bean.IncomeListBean;
import com.weather.rainbow.money.main.bean.MissionListBean;
import com.weather.rainbow.money.main.bean.ReminderBean;
import com.weather.rainbow.money.main.bean.SignListBean;
import com.weather.rainbow.money.main.callback.SignMissionCallback;
import com.weather.rainbow.money.main.dialog.CustomerDialog;
import com.weather.rainbow.money.main.dialog.DismissReceiveListener;
import com.weather.rainbow.money.main.dialog.DoubleReceiveDialog;
import com.weather.rainbow.money.main.dialog.NoReceiveTipsDialog;
import com.weather.rainbow.money.main.model.MoneyTaskApi;
import com.weather.rainbow.money.main.view.RedPacketDialogView;
import com.weather.rainbow.view.StateFrameLayout;
import com.valdanor.xmads.R;

import java.util.List;

/**
 * 赚钱
 */
public class MoneyFragment extends XFragment<MoneyPresenterContract> implements MoneyContract$View {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public IncomeListAdapter incomeAdapter;
    public StateFrameLayout stateLayout;
    public LinearLayoutManager layoutManager;
    /**
     * Window y of the adapter's header view minus the status bar height. 0 means it has not been
     * measured yet.
     */
    public int headerHeight = 0;
    public RedPacketDialogView redPacketView;
    public View backgroundView;

    /**
     * Measures only once. It returns early if a height is already stored or the adapter is
     * missing. If the header_root view at position 0 is not laid out, headerHeight stays 0 and the
     * scroll listener retries on the next scroll. Example: header top at window y 300 with a
     * 75-pixel status bar stores 225.
     */
    public final void measureHeaderOffset() {
        if (headerHeight != 0) return;
        if (incomeAdapter == null) return;
        View headerView = incomeAdapter.getViewByPosition(0, R.id.header_root);
        if (headerView != null) {
            int[] location = new int[2];
            headerView.getLocationInWindow(location);
            headerHeight = location[1] - AppMeta.getStatusBarHeight();
        }
    }

    public final void applyHeaderColor(String color) {
        if (backgroundView != null) {
            backgroundView.setBackgroundColor(Color.parseColor(color));
        }
    }

    /**
     * Estimates scrolled distance by assuming every item above has the height of the first visible
     * one. Example: first visible position 2, height 400, top -150 gives 2*400 - (-150) = 950.
     */
    public int computeScrollOffset(LinearLayoutManager manager) {
        int first = manager.findFirstVisibleItemPosition();
        View v = manager.findViewByPosition(first);
        int offset = (first * v.getHeight()) - v.getTop();
        return offset;

    }

    @Override
    public void refreshTopHeader() {
        if (null != incomeAdapter) {
            incomeAdapter.refreshTopHeader();
        }
    }

    public void showCustomerDialog() {
        CustomerDialog dialog = new CustomerDialog(getActivity());
        dialog.show();
    }

    @Override
    public void showError() {
        // Logs the error event under a fixed id, both against this fragment and globally, before
        // stopping the refresh spinner.
        XAnn.onFragmentEvent(this, "e27e2bcb17cb552d729e4192d40a3c2d");
        XAnn.trackEvent("e27e2bcb17cb552d729e4192d40a3c2d");
        refreshLayout.finishRefresh();
        // The retry click switches back to the loading state and reloads through the presenter,
        // which ends in showIncomeList or showError again.
        stateLayout.showError(v -> {
            stateLayout.showLoading();
            presenter.refreshIncomeList();
        });
    }

    @Override
    public void showReminder(ReminderBean bean) {
        // The bean's title becomes the dialog subtitle and its content becomes the message.
        NoReceiveTipsDialog.NoReceiveTipsBuilder builder = new NoReceiveTipsDialog.NoReceiveTipsBuilder(getContext());
        builder.setMessage(bean.getContent());
        builder.withSubtitle(bean.getTitle());
        builder.build().show();
    }

    @Override
    public void showMissionDoubleReceive(MissionListBean missionListBean) {
        // The dialog shows the reward and whether doubling is offered. Tapping double asks the
        // presenter for the reward ad tied to this task code.
        DoubleReceiveDialog dialog = createDoubleReceiveDialog(missionListBean.getRewardValue(), missionListBean.canDouble());
        dialog.setListener(new DismissReceiveListener() {
            @Override
            public void onDoubleClick(Dialog dialog) {
                presenter.showDoubleRewardAd(missionListBean.getTaskCode());
            }
        });
        dialog.show();
    }

    @Override
    public void showSignDoubleReceive(SignListBean signListBean) {
        DoubleReceiveDialog dialog = createDoubleReceiveDialog(signListBean.getRewardValue(), signListBean.canDouble());
        dialog.setListener(new DismissReceiveListener() {
            @Override
            public void onDoubleClick(Dialog bottomSheetDialog) {
                // Sign rewards use the batch reward video, keyed by batch code, sign code and
                // reward value, rather than the mission ad.
                presenter.showBatchRewardVideo(signListBean.getBatchCode(), signListBean.getSignCode(), signListBean.getRewardValue());
            }
        });
        dialog.show();
    }

    /**
     * Shared by both double-reward dialogs so they build identically from a reward text and a
     * can-double flag.
     */
    public final DoubleReceiveDialog createDoubleReceiveDialog(String rewardValue, boolean canDouble) {
        DoubleReceiveDialog.DoubleReceiveBuilder builder = new DoubleReceiveDialog.DoubleReceiveBuilder(getContext());
        builder.setMessage(rewardValue);
        builder.setReceivable(canDouble);
        return builder.build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled, and only with RESULT_OK and a non-empty "rewardValue"
        // extra. That amount is then shown in the dialog's no-receive mode.
        if (100 == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                String rewardAmount = data.getStringExtra("rewardValue");
                if (!TextUtils.isEmpty(rewardAmount)) {
                    DoubleReceiveDialog.DoubleReceiveBuilder builder = new DoubleReceiveDialog.DoubleReceiveBuilder(getContext());
                    builder.setMessage(rewardAmount);
                    builder.noReceive();
                    builder.build().show();
                }
            }
        }
    }

    public MoneyFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_money, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A red packet still visible on resume clears the shared loaded flag before the list is
        // reloaded.
        if (redPacketView != null) {
            if (redPacketView.getVisibility() == View.VISIBLE) {
                MoneyTaskApi.loaded = false;
            }
        }
        // Reloads on every resume, including the first one, after bindViews has put the screen
        // into its loading state.
        presenter.refreshIncomeList();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created here, before bindViews. The listeners bound there, and the
        // later onResume reload, all call into it.
        presenter = new MoneyPresenter(this);
        setPresenter(presenter);
        RewardRepository.initVideo(getContext());
        bindViews(view);
    }

    @Override
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void showIncomeList(List<IncomeListBean> list) {
        stateLayout.showContent();
        incomeAdapter.setList(list);
        refreshLayout.finishRefresh();
    }

    public final void bindViews(View v) {
        stateLayout = v.findViewById(R.id.container);
        redPacketView = v.findViewById(R.id.view_red_packet);
        backgroundView = v.findViewById(R.id.view_background);
        if (stateLayout != null) {
            // The screen starts in the loading state until showIncomeList or showError replaces
            // it.
            stateLayout.showLoading();
        }

        refreshLayout = v.findViewById(R.id.refresh_layout);
        if (null != refreshLayout) {
            // Load-more is off, so the only gesture is pull-down, which reloads the whole list.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(layout -> {
                presenter.refreshIncomeList();
            });
        }
        recyclerView = v.findViewById(R.id.recycleview);
        if (null != recyclerView) {
            layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            incomeAdapter = new IncomeListAdapter();
            recyclerView.setAdapter(incomeAdapter);
        }

        // On SDK versions above M, once the header has been measured, the background turns opaque
        // white after scrolling past headerHeight and transparent otherwise. Example: offset 950
        // against headerHeight 225 gives white. On older versions, or while headerHeight is 0, the
        // colour never changes.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    if (null == layoutManager) return;
                    if (headerHeight == 0) {
                        measureHeaderOffset();
                    }
                    if (headerHeight > 0) {
                        int offset = computeScrollOffset(layoutManager);
                        if (offset > headerHeight) {
                            applyHeaderColor("#ffffff");
                        } else {
                            applyHeaderColor("#00000000");
                        }
                    }
                }
            }
        });

        // Each adapter event goes to the presenter, except onRewardClaim, which opens the customer
        // dialog locally.
        incomeAdapter.setCallback(new SignMissionCallback() {
            @Override
            public void onSignRefresh() {
                presenter.onLoginRequired();
            }

            @Override
            public void onSignClick(SignListBean item) {
                presenter.supplementSign(item);
            }

            @Override
            public void onSignRepair(SignListBean item, String batchRewardValue) {
                // The batch reward value from the adapter is passed along with the item's own
                // codes and reward.
                presenter.showSupplementRewardVideo(item.getBatchCode(),
                        item.getSignCode(), item.getRewardValue(), batchRewardValue);
            }

            @Override
            public void onSignDialogClose() {
                presenter.openSetting();
            }

            @Override
            public void onSignRulesClick() {
                presenter.openWithdrawal();
            }

            @Override
            public void onSignTaskRefresh() {
                presenter.openGoldDetail();
            }

            @Override
            public void onMissionClick(MissionListBean item) {
                presenter.onMissionClick(item);
            }

            @Override
            public void onRewardClaim() {
                showCustomerDialog();
            }

            @Override
            public void onSignDoubleClick(SignListBean missionItem) {
                presenter.showBatchRewardVideo(missionItem.getBatchCode(),
                        missionItem.getSignCode(), missionItem.getRewardValue());
            }

            @Override
            public void onMissionReceive(MissionListBean item) {
                presenter.signMission(item);
            }

            @Override
            public void onMissionDoubleClick(MissionListBean item) {
                presenter.showDoubleRewardAd(item.getTaskCode());
            }
        });

        redPacketView.setOnGetRedPacketListener(new RedPacketDialogView.OnGetRedPacketListener() {
            @Override
            public void onGetRedPacket(MissionListBean missionListBean) {
                // The view is disabled before the receive request, so repeated taps cannot send it
                // twice. Nothing in this fragment re-enables it; the presenter gets the view for
                // that.
                redPacketView.setEnabled(false);
                presenter.receiveMissionReward(missionListBean, redPacketView);
            }
        });
    }

    @Override
    public void showRedPacket(MissionListBean missionListBean) {
        // The view is made visible and the event is logged before data is set. Clearing the loaded
        // flag matches the check in onResume.
        redPacketView.setVisibility(View.VISIBLE);
        XAnn.onFragmentEvent(this, "2e8c9ac0b0643ba86d1208e71b811509");
        XAnn.trackEvent("2e8c9ac0b0643ba86d1208e71b811509");
        redPacketView.setData(missionListBean);
        MoneyTaskApi.loaded = false;
    }
}
