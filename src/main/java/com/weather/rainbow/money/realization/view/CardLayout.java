/*
 * Withdraw card that lists withdraw options in a grid, shows a gold count set by the host and the
 * Alipay binding, and drives one action button. The adapter reports the chosen option through
 * onItemSelected, which stores selectedItem and recomputes the button from AccountModel's cashable
 * flag and balance plus the option's task and exchange fields. A tap on the button checks Alipay
 * binding, asks RuleModel for the single or many rule, builds request parameters with ApiSigner
 * and hands them as a JSON string to ActionListener.onWithdraw; sending the request is left to
 * that listener. AccountModel and RuleModel come from their shared instances.
 */
package com.weather.rainbow.money.realization.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cq.lib.ann.XAnn;
import com.cq.lib.data.meta.AppMeta;
import com.cq.weather.lib.utils.ThrottleUtils;
import com.cq.weather.lib.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.weather.rainbow.R;
import com.weather.rainbow.money.main.model.AccountModel;
import com.weather.rainbow.money.realization.adapter.RealizationAdapter;
import com.weather.rainbow.money.realization.bean.RealizationItemBean;
import com.weather.rainbow.money.realization.bean.RuleBean;
import com.weather.rainbow.money.realization.model.RealizationModel;
import com.weather.rainbow.money.realization.model.RuleModel;
import com.weather.rainbow.money.sign.model.UserRepository;
import com.weather.rainbow.money.utils.ApiSigner;
import com.weather.rainbow.view.StateFrameLayout;

import java.util.List;

public class CardLayout extends FrameLayout implements View.OnClickListener, RealizationAdapter.ItemSelectListener {

    /**
     * 默认状态
     */
    public static int STATE_DEFAULT = 0;

    /**
     * 未登录
     */
    public static int STATE_NOT_LOGIN = 1;

    /**
     * 按钮禁用（已兑换、未选择）
     */
    public static int STATE_DISABLED = 2;
    /**
     * 任务未完成
     */
    public static int STATE_TASK_INCOMPLETE = 3;

    /**
     * 金币不足
     */
    public static int STATE_INSUFFICIENT = 4;

    /**
     * 兑换页加载的视图控件
     */
    public StateFrameLayout stateLayout;

    public RecyclerView recyclerView;


    public RealizationAdapter adapter;

    /**
     * 点击响应
     */
    public ActionListener listener;


    public ScrollListener scrollListener;

    /**
     * 提现记录/兑换记录
     */
    public TextView recordButton;
    /**
     * 登录/立即兑换
     */
    public TextView actionButton;

    /**
     * Set by the adapter callback or, on a tap, read from the adapter; null means nothing is
     * chosen, which disables the button and blocks withdrawal.
     */
    public RealizationItemBean selectedItem;

    public TextView goldNumText;
    public NestedScrollView scrollView;
    public BindAlipayLayout bindAlipayLayout;
    public RuleModel ruleModel;
    public AccountModel accountModel;

    public CardLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Resolved lazily from the shared AccountModel; balance and cashable flag are read fresh on
     * each use.
     */
    private AccountModel getAccountModel() {
        if (accountModel == null) {
            accountModel = AccountModel.getInstance();
        }
        return accountModel;
    }

    private RuleModel getRuleModel() {
        if (ruleModel == null) {
            ruleModel = RuleModel.getInstance();
        }
        return ruleModel;
    }

    // 滚动回调
    private void setScrollListener(int scrollY) {
        if (scrollListener != null) {
            scrollListener.onScrolled(scrollY);
        }
    }

    @Override
    public void onItemSelected(RealizationItemBean itemBean) {
        this.selectedItem = itemBean;
        // The button is recomputed on every selection change.
        refreshButtonState();
    }

    public int getDefaultState() {
        // Example: an option costing 2500 after discount with a balance of 1000 gives
        // STATE_INSUFFICIENT.
        return isGoldInsufficient() ? STATE_INSUFFICIENT : STATE_DEFAULT;
    }

    public CardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void bindViews() {
        stateLayout = findViewById(R.id.stateLayout);
        recyclerView = findViewById(R.id.recyclerView);

        recordButton = findViewById(R.id.withdrawRecord);

        actionButton = findViewById(R.id.loginAndWithdraw);
        scrollView = findViewById(R.id.scrollView);

        goldNumText = findViewById(R.id.goldNum);
        bindAlipayLayout = findViewById(R.id.aliBindLayout);
    }

    public final void initView(Context context) {
        View.inflate(context, R.layout.withdraw_layout, this);
        bindViews();
        // Value 0 is STATE_DEFAULT, so the button starts enabled with the withdraw label until
        // refreshButtonState runs.
        setCustomBtnState(0);
        initRecyclerView(context);
        // Listeners come after initRecyclerView because bindListeners registers on the adapter
        // created there.
        bindListeners();
        getRuleModel();
    }

    public final void initRecyclerView(Context context) {
        // 设置rv属性，并填充已有的列表数据
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RealizationAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingDecoration());

        // Shows whatever the shared RealizationModel already holds, which may be empty; setData
        // fills the adapter again when new items arrive.
        List<RealizationItemBean> list = RealizationModel.getInstance().getRealizationItems();
        adapter.fillData(list);
    }

    public final boolean isGoldInsufficient() {
        // No selection counts as insufficient.
        if (selectedItem == null) {
            return true;
        }
        // Example: goldAmount 3000, discount 500 and balance 4000 give a need of 2500 and 1500
        // left, so gold is sufficient.
        int needGoldNum = selectedItem.getGoldAmount() - selectedItem.getGoldDiscountAmount();
        int balance = getAccountModel().getBalance() - needGoldNum;
        return balance <= 0;
    }

    public void setRetryListener(OnClickListener listener) {
        if (stateLayout != null) {
            stateLayout.setOnRetryClickListener(listener);
        }
    }

    public final void refreshButtonState() {
        // Checks run in order and the first match wins: not cashable today, then no selection,
        // then the option's own state.
        boolean isTodayCanCash = getAccountModel().isTodayCashable();
        if (!isTodayCanCash) {
            setCustomBtnState(STATE_NOT_LOGIN);
            return;
        }
        if (selectedItem == null) {
            setCustomBtnState(STATE_DISABLED);
            return;
        }

        if (selectedItem.isNewTask()) {
            // For a new-user option, an incomplete task shows STATE_TASK_INCOMPLETE; a completed
            // one still falls through to the balance check.
            setCustomBtnState(selectedItem.isTaskComplete() ? getDefaultState() : STATE_TASK_INCOMPLETE);
        } else {
            setCustomBtnState(!selectedItem.isBarter() ? getDefaultState() : STATE_DISABLED);
        }
    }

    public final void bindListeners() {
        recordButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // Only the vertical offset is passed on to the ScrollListener.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> setScrollListener(scrollY));
        adapter.setListener(this);
    }

    public void showLoading() {
        if (stateLayout != null) {
            stateLayout.showLoading();
        }
    }

    public final void submitWithdraw(boolean manyWithdraw) {
        // Expects selectedItem to be set; onWithdrawClick reaches this through RuleModel only
        // after confirming a selection.
        String code = selectedItem.getRatioCode();
        String ruleType = manyWithdraw ? RuleBean.MANY_AMOUNT_WITHDRAW : RuleBean.SINGLE_AMOUNT_WITHDRAW;
        int realityCost = selectedItem.getGoldAmount() - selectedItem.getGoldDiscountAmount();//用户真实支付金豆数量
        String rmbAmount = selectedItem.getGoldConvertRmbAmount();//提现金额
        // Example: goldAmount 3000, discount 500 and balance 4000 send withdrawRealityAmount 2500,
        // accountBalance 4000 and residueAccountBalance 1500.
        int cost = (selectedItem.getGoldAmount() - selectedItem.getGoldDiscountAmount());//用户真实消耗金豆数
        int gold = getAccountModel().getBalance();
        int residue = gold - cost;

        ApiSigner.ParamsBuilder builder = new ApiSigner.ParamsBuilder();
        builder.putParam("ratioCode", code);
        builder.putParam("ruleType", ruleType);

        // Numbers are sent as strings; the RMB amount reads "0" when the option has none.
        builder.putParam("withdrawalAmount", selectedItem.getGoldAmount() + "");
        builder.putParam("discountAmount", selectedItem.getGoldDiscountAmount() + "");
        builder.putParam("withdrawRealityAmount", realityCost + "");
        builder.putParam("withdrawalRmbAmount", rmbAmount);
        builder.putParam("accountBalance", gold + "");
        builder.putParam("residueAccountBalance", residue + "");

        JsonObject object = builder.build();


        // The JSON string is built only when a listener is set; without one the withdraw stops
        // here.
        if (listener != null) {
            String result = ApiSigner.toJsonString(object);
            listener.onWithdraw(result);
        }
    }

    public void setData(List<RealizationItemBean> items) {
        // Switching the state layout to content ends any loading view shown by showLoading.
        if (stateLayout != null) {
            stateLayout.showContent();
        }
        if (adapter != null) {
            adapter.fillData(items);
        }
    }

    public final void onWithdrawClick() {
        // If no selection came through onItemSelected, fall back to the adapter's current
        // selection.
        if (selectedItem == null) {
            if (adapter != null) {
                selectedItem = adapter.getSelectedItem();
            }
        }

        if (selectedItem == null) {
            return;
        }
        // 已绑定支付宝
        if (UserRepository.getInstance().isAlipayBound()) {
            // The callback may run later, after the rule is fetched; if that fetch fails no
            // request is built.
            getRuleModel().checkWithdrawRule(this::submitWithdraw);
        } else {
            ToastUtils.showToast("请先绑定支付宝");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == actionButton) {
            // Tracking runs before the throttle check here, so rapid repeat taps are still tracked
            // but go no further.
            XAnn.trackView(v, "e7e0389d0d0dea4ece608df613f3cd20");
            XAnn.trackEvent("e7e0389d0d0dea4ece608df613f3cd20");
            if (ThrottleUtils.isRapidCall()) {
                return;
            }
            onWithdrawClick();
        } else if (v == recordButton) {
            if (ThrottleUtils.isRapidCall()) {
                return;
            }
            XAnn.trackView(v, "fd2f9d8b91b5d872d6ce677ea07fc8ba");
            XAnn.trackEvent("fd2f9d8b91b5d872d6ce677ea07fc8ba");
            if (listener != null) {
                listener.onRecordClick();
            }
        }
    }

    /**
     * Forwards to the embedded BindAlipayLayout so a host can follow binding progress.
     */
    public void setBindLister(BindAlipayLayout.BindClickListener listener) {
        if (bindAlipayLayout != null) {
            bindAlipayLayout.setOnBindClickListener(listener);
        }
    }

    public void setCustomBtnState(int state) {
        // Any state not matched below, including STATE_DEFAULT, keeps the withdraw label and an
        // enabled button.
        int res = R.string.withdraw_now;
        boolean enable = true;
        if (state == STATE_NOT_LOGIN) {
            // Not cashable today shows the Alipay login label, disabled.
            res = R.string.login_alipay;
            enable = false;
        } else if (state == STATE_DISABLED) {
            res = R.string.withdraw_today_exchanged;
            enable = false;
        } else if (state == STATE_TASK_INCOMPLETE) {
            res = R.string.withdraw_task_desc;
            enable = false;
        } else if (state == STATE_INSUFFICIENT) {
            // 金豆不足
            res = R.string.withdraw_not_enough;
            enable = false;
        }
        if (actionButton != null) {
            actionButton.setText(res);
            actionButton.setEnabled(enable);
        }
    }

    public void setGoldNum(int num) {
        // Takes the raw count; no formatting is applied.
        goldNumText.setText(String.valueOf(num));
    }

    /**
     * 设置全局点击监听
     */
    public void setOnCardClickListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setOnScrollChangeListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Implemented by the host: onWithdraw receives the JSON parameters built by submitWithdraw.
     */
    public interface ActionListener {
        void onRecordClick();

        void onWithdraw(String requestParams);
    }

    public interface ScrollListener {
        void onScrolled(int scrollY);
    }


    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Converted once per decoration instance from 4 dp to pixels.
         */
        public int spacing = AppMeta.dp2px(4.0F);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each item gets 4 dp on both sides, so neighbours sit 8 dp apart and the outer items
            // 4 dp from the grid's edges.
            outRect.right = outRect.left = spacing;
        }
    }
}
