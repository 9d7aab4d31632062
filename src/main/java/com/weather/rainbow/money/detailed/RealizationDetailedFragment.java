/*
 * Fragment showing one withdrawal order: it builds its presenter, reads the order number from the
 * host activity's intent under the key "order", and asks the presenter to load that order.
 * Presenter results come back through the view methods. Each one forwards to the detail card,
 * which binds the data or swaps between its loading and content states.
 */
package com.weather.rainbow.money.detailed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.weather.lib.mvp.XFragment;
import com.weather.rainbow.money.detailed.bean.RealizationBean;
import com.valdanor.xmads.R;

public class RealizationDetailedFragment extends XFragment<RealizationDetailPresenterContract> implements RealizationDetailedContract$View {


    public RealizationDetailedCard card;
    public String orderNo;

    @Override
    public void onLoadData() {
        super.onLoadData();
        ImageView backButton = findViewOf(R.id.iv_back);
        TextView titleView = findViewOf(R.id.tv_title);
        // The card is looked up here and every view callback dereferences it, so those callbacks
        // need this lookup to have run first.
        card = findViewOf(R.id.card_realization_detailed);
        if (backButton != null) {
            backButton.setOnClickListener(v -> {
                getActivity().finish();
            });
        }
        if (titleView != null) {
            titleView.setText("提现");
        }

    }

    @Override
    public void showDetail(RealizationBean bean) {
        card.bindData(bean);
    }

    @Override
    public void bindRetry() {
        // Retry reloads with the same order number and does nothing when none was supplied.
        card.setRetryListener(v -> {
            if (!TextUtils.isEmpty(orderNo)) {
                presenter.loadDetail(orderNo);
            }
        });
    }

    @Override
    public void showLoading() {
        card.showLoading();

    }

    @Override
    public void showContent() {
        card.showContent();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_realization_detailed, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new RealizationDetailPresenter(this);
        orderNo = getActivity().getIntent().getStringExtra("order");
        // With a missing or empty extra nothing is requested, and the card stays in its initial
        // state.
        if (!TextUtils.isEmpty(orderNo)) {
            presenter.loadDetail(orderNo);
        }
    }
}
