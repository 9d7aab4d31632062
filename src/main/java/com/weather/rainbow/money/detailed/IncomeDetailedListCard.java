/*
 * Custom card that holds two record lists, income and withdrawal, behind a pair of tabs. It also
 * has a shared overlay for empty and network-error hints and a StateFrameLayout for the loading
 * state. The fragment pushes first pages in through showIncomeList and showDepositList, which turn
 * beans into RecordItemBean rows (type 1 income, type 2 withdrawal) for two DetailAdapter
 * instances. Each adapter's load-more listener fetches later pages directly, using this card's own
 * page counters. Tab clicks swap which recycler is visible unless the error icon is showing.
 */
package com.weather.rainbow.money.detailed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cq.lib.ann.XAnn;
import com.cq.lib.data.device.DeviceInfo;
import com.cq.lib.network.parsers.LeleObserver;
import com.cq.weather.lib.base.DebouncedClickListener;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.money.detailed.bean.DepositItemBean;
import com.weather.rainbow.money.detailed.bean.IncomeItemBean;
import com.weather.rainbow.money.detailed.bean.RecordItemBean;
import com.weather.rainbow.money.detailed.model.DepositModel;
import com.weather.rainbow.money.detailed.model.IncomeModel;
import com.weather.rainbow.view.StateFrameLayout;
import com.valdanor.xmads.R;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailedListCard extends FrameLayout {
    public TextView depositTab; // 提现
    public TextView incomeTab; // 收益
    public RecyclerView depositRecycler; // 提现列表
    public RecyclerView incomeRecycler; // 收益列表
    public FrameLayout emptyContainer; // 提示容器
    public ImageView errorIcon; // 错误
    public ImageView incomeEmptyIcon;
    public ImageView depositEmptyIcon;
    public StateFrameLayout stateLayout;
    /**
     * Rows from the most recent non-empty first-page load, null until one arrives; tab clicks read
     * them to decide whether to show an empty hint.
     */
    public java.util.List<RecordItemBean> depositList;
    public java.util.List<RecordItemBean> incomeList;
    public DetailAdapter incomeAdapter;
    public DetailAdapter depositAdapter;
    /**
     * Page counters start at 1 for the first page the presenter loads; each load-more increments
     * before requesting, so the first load-more asks for page 2.
     */
    public int incomePage = 1;
    public int incomePageSize = 20;
    public int depositPage = 1;
    public int depositPageSize = 20;

    public IncomeDetailedListCard(Context context) {
        super(context);
        initView(context);
    }

    public IncomeDetailedListCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IncomeDetailedListCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 创建纵向的 LinearLayoutManager
     */
    private LinearLayoutManager getLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager;
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        return linearLayoutManager;
    }

    /**
     * Hides the whole empty overlay, not just the withdrawal icon; the other icons keep their own
     * visibility.
     */
    public final void hideDepositEmptyState() {
        emptyContainer.setVisibility(GONE);
        depositEmptyIcon.setVisibility(GONE);
    }

    public final void hideIncomeEmptyState() {
        emptyContainer.setVisibility(GONE);
        incomeEmptyIcon.setVisibility(GONE);
    }

    public final void initView(Context context) {
        // Inflates into this card itself, so every findViewById below searches the inflated
        // layout.
        inflate(context, R.layout.income_detailed_list_card, this);
        incomeTab = findViewById(R.id.tv_income);
        depositTab = findViewById(R.id.tv_deposit);
        depositRecycler = findViewById(R.id.rv_deposit);
        incomeRecycler = findViewById(R.id.rv_income);
        emptyContainer = findViewById(R.id.fl_empty_container);
        errorIcon = findViewById(R.id.iv_hint_net_error);
        incomeEmptyIcon = findViewById(R.id.iv_hint_income_empty);
        depositEmptyIcon = findViewById(R.id.iv_hint_deposit_empty);
        stateLayout = findViewById(R.id.stateLayout);

        incomeTab.setSelected(true);
        incomeAdapter = new DetailAdapter();
        depositAdapter = new DetailAdapter();

        depositRecycler.setLayoutManager(getLinearLayoutManager());
        depositRecycler.setAdapter(depositAdapter);

        incomeRecycler.setLayoutManager(getLinearLayoutManager());
        incomeRecycler.setAdapter(incomeAdapter);

        // When the device key equals "-1", the card starts in the error state, hiding both lists
        // before any data arrives.
        if (DeviceInfo.getDeviceKey(getContext()).equals("-1")) {
            showErrorState();
        }


        if (incomeTab != null) {
            // Records a view and an event under a fixed id and selects the income tab. Unless the
            // error icon is showing, it also shows the income recycler and hides the withdrawal
            // one; with no income rows held, the overlay is shown with the withdrawal-empty icon.
            incomeTab.setOnClickListener(v -> {
                XAnn.trackView(v, "c3d3947c58e49d1a41247a0062ae1cf9");
                XAnn.trackEvent("c3d3947c58e49d1a41247a0062ae1cf9");
                incomeTab.setSelected(true);
                depositTab.setSelected(false);
                // While the error icon is visible, the tab only changes selection, so the error
                // overlay stays in place.
                if (errorIcon.getVisibility() != VISIBLE) {
                    hideIncomeEmptyState();
                    incomeRecycler.setVisibility(VISIBLE);
                    depositRecycler.setVisibility(GONE);
                    if (incomeList == null || incomeList.isEmpty()) {
                        hideIncomeEmptyState();
                        showDepositEmptyState();
                    }
                }
            });
        }


        if (depositTab != null) {
            // Mirror of the income tab: it selects withdrawals and shows their recycler; with no
            // withdrawal rows held, the overlay is shown with the income-empty icon.
            depositTab.setOnClickListener(v -> {
                XAnn.trackView(v, "595d49423ac95a46650c105f073e1c38");
                XAnn.trackEvent("595d49423ac95a46650c105f073e1c38");
                incomeTab.setSelected(false);
                depositTab.setSelected(true);
                if (errorIcon.getVisibility() != VISIBLE) {
                    hideDepositEmptyState();
                    depositRecycler.setVisibility(VISIBLE);
                    incomeRecycler.setVisibility(GONE);
                    if (depositList == null || depositList.isEmpty()) {
                        hideDepositEmptyState();
                        showIncomeEmptyState();
                    }
                }
            });
        }


        // Each adapter's load-more callback fetches the next page for its own list only.
        incomeAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMoreIncomes);

        depositAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMoreDeposits);


    }


    /**
     * Leaves the empty icons as they are. No code in this card sets the error icon back to hidden,
     * so once shown it keeps tab clicks from changing the lists.
     */
    public final void showErrorState() {

        depositRecycler.setVisibility(GONE);
        incomeRecycler.setVisibility(GONE);
        emptyContainer.setVisibility(VISIBLE);
        errorIcon.setVisibility(VISIBLE);
    }

    /**
     * 提现记录列表
     */
    public void showDepositList(List<DepositItemBean> depositBeans) {
        // A null list changes nothing, an empty list only hides the withdrawal recycler, and
        // otherwise a new row list replaces the adapter's data.
        if (null != depositBeans) {
            if (depositBeans.isEmpty()) {
                depositRecycler.setVisibility(GONE);
            } else {
                depositList = new ArrayList<>();
                for (int i = 0; i < depositBeans.size(); i++) {
                    // Type 2 selects the withdrawal branch in DetailAdapter.convert.
                    depositList.add(RecordItemBean.ofDeposit(depositBeans.get(i), 2));
                }
                depositAdapter.setList(depositList);
            }
        }
    }

    /**
     * 收益记录列表
     */
    public void showIncomeList(List<IncomeItemBean> incomeBeans) {
        if (null != incomeBeans) {
            // An empty income result hides both recyclers and shows the overlay with the
            // withdrawal-empty icon.
            if (incomeBeans.isEmpty()) {
                incomeRecycler.setVisibility(GONE);
                depositRecycler.setVisibility(GONE);
                showDepositEmptyState();
            } else {
                incomeList = new ArrayList<>();
                for (int i = 0; i < incomeBeans.size(); i++) {
                    // Type 1 selects the income branch in DetailAdapter.convert; for example,
                    // three beans become three type-1 rows.
                    incomeList.add(RecordItemBean.ofIncome(incomeBeans.get(i), 1));
                }
                incomeAdapter.setList(incomeList);
            }
        }
    }

    /**
     * 加载更多提现记录
     */
    public final void loadMoreDeposits() {
        // The pre-increment advances depositPage before the request is sent, whatever its outcome;
        // from the start value 1, the first call asks for page 2.
        DepositModel.getInstance().getDepositList(++depositPage, depositPageSize)
                .as(RxLife.asOnMain(this)).subscribe(new LeleObserver<List<DepositItemBean>>() {
            @Override
            public void onSuccess(List<DepositItemBean> list) {
                // Rows are added to the adapter only; depositList keeps the first page.
                List<RecordItemBean> newItems = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    newItems.add(RecordItemBean.ofDeposit(list.get(i), 2));
                }
                depositAdapter.addData(newItems);
                depositAdapter.notifyDataSetChanged();
                // A short page ends paging. With pageSize 20, a page of 13 rows calls
                // loadMoreEnd(true), while a page of 20 calls loadMoreComplete so the next scroll
                // can load again.
                if (newItems.size() < depositPageSize) {
                    depositAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    if (newItems.size() >= depositPageSize) {
                        depositAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failure switches the whole card to the error state, hiding both lists.
                showError();
            }
        });
    }

    /**
     * 加载更多收益记录
     */
    public final void loadMoreIncomes() {
        // Same paging flow as loadMoreDeposits, applied to income rows of type 1 with incomePage
        // and incomePageSize.
        IncomeModel.getInstance().getIncomeList(++incomePage, incomePageSize)
                .as(RxLife.asOnMain(this)).subscribe(new LeleObserver<List<IncomeItemBean>>() {
            @Override
            public void onSuccess(List<IncomeItemBean> list) {
                List<RecordItemBean> recordItemBeans = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    recordItemBeans.add(RecordItemBean.ofIncome(list.get(i), 1));
                }
                incomeAdapter.addData(recordItemBeans);
                incomeAdapter.notifyDataSetChanged();
                // For example, with incomePageSize 20, a page of 20 keeps loading enabled, and
                // anything shorter, including zero, ends it.
                if (recordItemBeans.size() < incomePageSize) {
                    incomeAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    if (recordItemBeans.size() >= incomePageSize) {
                        incomeAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                showError();
            }
        });
    }

    /**
     * Loading and error share the StateFrameLayout: hideLoading and showError both switch it back
     * to its content, and showError then applies the overlay.
     */
    public void hideLoading() {
        stateLayout.showContent();
    }

    public void showError() {
        stateLayout.showContent();
        showErrorState();
    }

    public final void showDepositEmptyState() {
        emptyContainer.setVisibility(VISIBLE);
        depositEmptyIcon.setVisibility(VISIBLE);
    }

    public void showLoading() {
        stateLayout.showLoading();
    }

    public final void showIncomeEmptyState() {
        emptyContainer.setVisibility(VISIBLE);
        incomeEmptyIcon.setVisibility(VISIBLE);
    }

    /**
     * Opens the withdrawal detail screen registered at this path, passing the order code under the
     * "order" key.
     */
    public final void navigateToHint(String orderId) {
        ARouter.getInstance().build("/detailed/goldhint")
                .withTransition(R.anim.activity_anim_nochange, R.anim.activity_anim_exit)
                .withString("order", orderId)
                .navigation(getContext());

    }

    /**
     * 收益与提现记录的多类型适配器
     */
    public class DetailAdapter extends BaseMultiItemQuickAdapter<RecordItemBean, BaseViewHolder> implements LoadMoreModule {

        /**
         * Both item types use the same row layout; convert decides per type which amount view is
         * shown and which status icon is set.
         */
        public DetailAdapter() {

            // 收益
            addItemType(1,
                    R.layout.income_detailed_recycler_item);
            // 提现
            addItemType(2,
                    R.layout.income_detailed_recycler_item);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, RecordItemBean item) {
            // Income rows show the amount with a plus sign, so a trade amount of 30 becomes "+30";
            // they also hide the withdrawal views and use the input icon.
            if (item.getItemType() == 1) {
                helper.setText(R.id.tv_gold_new, "+" + item.getTradeAmount());

                String days = item.getJournalRemark();
                // Remark and time are written only when non-empty; otherwise the view keeps its
                // existing text.
                if (!TextUtils.isEmpty(days)) {
                    helper.setText(R.id.tv_days, days);
                }


                String dataTime = item.getCreateTime();
                if (!TextUtils.isEmpty(dataTime)) {
                    helper.setText(R.id.tv_date_time, dataTime);
                }
                helper.setImageResource(R.id.iv_status, R.drawable.ic_input);
                helper.setGone(R.id.tv_gold_reduce, true);
                helper.setGone(R.id.tv_direction, true);
                helper.setGone(R.id.tv_gold_new, false);


                // Income rows only record tracking on click and open no screen.
                helper.itemView.setOnClickListener(v -> {
                    XAnn.trackView(v, "22188d1b10f5a99d74c2660bcc33cece");
                    XAnn.trackEvent("22188d1b10f5a99d74c2660bcc33cece");
                });

            } else if (item.getItemType() == 2) {
                // Withdrawal rows show the amount with a minus sign in tv_direction, so 30 becomes
                // "-30".
                helper.setText(R.id.tv_direction, "-" + item.getTradeAmount());

                String depoositName = item.getJournalRemark();
                if (!TextUtils.isEmpty(depoositName)) {
                    helper.setText(R.id.tv_days, "" + depoositName);
                }


                String depositDateTime = item.getCreateTime();
                if (!TextUtils.isEmpty(depositDateTime)) {
                    helper.setText(R.id.tv_date_time, depositDateTime);
                }

                int status = item.getOrderStatus();
                // Statuses 1 and 2 get the success icon and 3 and 4 the failure icon; any other
                // value sets no icon here.
                if (status == 2 || status == 1) {
                    helper.setImageResource(R.id.iv_status, R.drawable.ic_deposit_success);
                } else if (status == 3 || status == 4) {
                    helper.setImageResource(R.id.iv_status, R.drawable.ic_deposit_failure);
                }
                helper.setGone(R.id.tv_gold_reduce, false);
                helper.setGone(R.id.tv_direction, false);
                helper.setGone(R.id.tv_gold_new, true);


                final String orderId = item.getOrderCode();
                // A debounced listener: the row opens the detail screen only when the order code
                // is non-empty.
                helper.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        XAnn.trackView(v, "197b90c054b00d3c92c15484644d62bc");
                        XAnn.trackEvent("197b90c054b00d3c92c15484644d62bc");
                        if (!TextUtils.isEmpty(orderId)) {
                            navigateToHint(orderId);
                        }
                    }
                });
            }
        }
    }


}
