/*
 * Fragment for the detail record screen, showing an account summary card above a list card that
 * holds deposit and income entries. After its presenter is constructed, it requests both lists at
 * their current page and size. It also observes the shared account LiveData, so the top card
 * rebinds whenever the account changes while the view exists. Presenter callbacks for lists,
 * errors and loading are forwarded to the list card.
 */
package com.weather.rainbow.money.detailed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.weather.lib.mvp.XFragment;
import com.weather.rainbow.money.detailed.bean.DepositItemBean;
import com.weather.rainbow.money.detailed.bean.IncomeItemBean;
import com.weather.rainbow.money.main.bean.AccountBean;
import com.weather.rainbow.money.main.model.AccountModel;
import com.valdanor.xmads.R;

import java.util.List;

/**
 * 提现记录
 */
public class RealizationRecordFragment extends XFragment<RealizationRecordPresenter> implements IncomeDetailedContract$View {


    public IncomeDetailedListCard listCard;
    public TextView titleView;
    public ImageView backButton;
    public IncomeDetailedTopCard topCard;

    /**
     * Paging state for the two list requests: each starts at page 1 with 20 items, and loadData4
     * sends the values as they stand.
     */
    public int depositPage = 1;
    public int depositPageSize = 20;
    public int incomePage = 1;
    public int incomePageSize = 20;


    @Override
    public void onLoadData() {
        super.onLoadData();
        backButton = findViewOf(R.id.iv_back);
        titleView = findViewOf(R.id.tv_title);
        listCard = findViewOf(R.id.card_list);
        topCard = findViewOf(R.id.card_account);
        if (backButton != null) {
            backButton.setOnClickListener(v -> {
                getActivity().finish();
            });
        }
        titleView.setText("明细记录");
    }

    /**
     * Issues the deposit request, then the income request, with the stored page and size values.
     */
    public final void loadData4() {
        presenter.loadDepositList(depositPage, depositPageSize);
        presenter.loadIncomeList(incomePage, incomePageSize);
    }


    public void showAccount(AccountBean accountBean) {
        topCard.bindAccount(accountBean);
    }

    @Override
    public void showDepositList(List<DepositItemBean> list) {
        listCard.showDepositList(list);
    }

    @Override
    public void showError() {
        listCard.showError();
    }

    @Override
    public void showLoading() {
        listCard.showLoading();
    }

    @Override
    public void hideLoading() {
        listCard.hideLoading();
    }

    @Override
    public void showIncomeList(List<IncomeItemBean> list) {
        listCard.showIncomeList(list);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_realization_record, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new IncomeDetailedPresenter(this);
        loadData4();
        // Observing with the view lifecycle owner means updates arrive only while the view is
        // started, and the observer is removed when the view is destroyed.
        AccountModel.getInstance().getAccountLiveData().observe(getViewLifecycleOwner(), this::showAccount);

    }
}
