/*
 * Fragment that shows the account summary card and the tabbed record list, passing every view
 * callback on to those two custom cards. Once its view exists, it creates an
 * IncomeDetailedPresenter for itself, requests the first page of both record lists, and observes
 * the shared account LiveData so the top card rebinds on each account change. onLoadData
 * separately looks up the title, back button and cards and sets the title text.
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

public class IncomeDetailedFragment extends XFragment<RealizationRecordPresenter> implements IncomeDetailedContract$View {
    public TextView titleView;
    /**
     * This paging state is used for the first requests only; the list card keeps its own counters
     * for later pages.
     */
    public int incomePage = 1;
    public int incomePageSize = 20;
    public int depositPage = 1;
    public int depositPageSize = 20;
    public ImageView backButton;

    public IncomeDetailedTopCard topCard;
    public IncomeDetailedListCard listCard;

    @Override
    public void onLoadData() {
        super.onLoadData();
        backButton = (ImageView) findViewOf(R.id.iv_back);
        titleView = (TextView) findViewOf(R.id.tv_title);
        listCard = (IncomeDetailedListCard) findViewOf(R.id.incomeDetailedListCard);
        topCard = (IncomeDetailedTopCard) findViewOf(R.id.incomeDetailedTopCard);
        if (backButton != null) {
            backButton.setOnClickListener(v -> getActivity().finish());
        }
        titleView.setText("明细记录");
    }

    /**
     * Starts both first-page loads through the inherited presenter. loadDepositList gets the
     * income counters and, as the presenter shows, fetches income records, while loadIncomeList
     * fetches withdrawal records.
     */
    public final void loadData3() {

       presenter.loadDepositList(incomePage, incomePageSize);
       presenter.loadIncomeList(depositPage, depositPageSize);


    }

    public void showAccount(AccountBean accountBean) {
        topCard.bindAccount(accountBean);
    }

    @Override
    public void showDepositList(List<DepositItemBean> depositBeans) {
        listCard.showDepositList(depositBeans);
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
    public void showIncomeList(List<IncomeItemBean> incomeBeans) {
        listCard.showIncomeList(incomeBeans);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_income_detailed, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before loadData3, which calls through the inherited presenter
        // field; the new object is not kept here.
        new IncomeDetailedPresenter(this);
        loadData3();
        // Bound to the view lifecycle owner, so account updates reach the top card only while this
        // fragment's view is alive.
        AccountModel.getInstance().getAccountLiveData().observe(getViewLifecycleOwner(), this::showAccount);
    }


}
