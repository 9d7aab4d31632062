/*
 * Custom card that shows the account summary (balance, approximate cash value, today's and total
 * balance, today's rate) and a withdraw button. It binds the current account from the AccountModel
 * singleton once during construction, and the fragment calls bindAccount again on each account
 * update. The withdraw button routes a logged-in user to the withdrawal screen and anyone else to
 * the login screen.
 */
package com.weather.rainbow.money.detailed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.lib.ann.XAnn;
import com.cq.weather.lib.base.DebouncedClickListener;
import com.weather.rainbow.money.main.bean.AccountBean;
import com.weather.rainbow.money.main.model.AccountModel;
import com.weather.rainbow.money.sign.model.UserRepository;
import com.weather.rainbow.money.utils.CountFormatter;
import com.valdanor.xmads.R;

public class IncomeDetailedTopCard extends FrameLayout {
    public TextView withdrawButton;
    public TextView balanceView;
    public TextView rmbView;
    public TextView todayBalanceView;
    public TextView sumBalanceView;
    public TextView rateView;

    public IncomeDetailedTopCard (Context context) {
        super(context);
        initView(context);
    }
    public IncomeDetailedTopCard (Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public IncomeDetailedTopCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    /**
     * Views are looked up before bindListeners, since bindAccount writes into them.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.income_detailed_top_card, this);
        withdrawButton = findViewById(R.id.btn_withdraw_ads);

        balanceView = findViewById(R.id.tv_balance);
        rmbView = findViewById(R.id.tv_rmb);
        rateView = findViewById(R.id.tv_rate);

        todayBalanceView = findViewById(R.id.tv_today_balance);
        sumBalanceView = findViewById(R.id.tv_sum_balance);

        bindListeners();
    }

    /**
     * 绑定点击事件并显示当前账户
     */
    public final void bindListeners() {
        if (withdrawButton != null) {
            // Login state is read at click time, so a login after construction still leads to
            // withdrawal.
            withdrawButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    XAnn.trackView(v, "aff7acef5183263b58a7d16f323dac59");
                    XAnn.trackEvent("aff7acef5183263b58a7d16f323dac59");
                    final String route =
                            UserRepository.getInstance().isLoggedIn() ?
                                    "/money/withdrawal" : "/money/login";
                    ARouter.getInstance()
                            .build(route)
                            .withTransition(R.anim.activity_anim_nochange, R.anim.activity_anim_exit)
                            .navigation(getContext());
                }
            });
        }
        // The account from the singleton must be non-null here, as bindAccount calls its getters
        // without a check.
        bindAccount(AccountModel.getInstance().getAccount());
    }


    /**
     * Integer fields are shown as plain numbers, while the total goes through CountFormatter. When
     * a string field is empty, its view is skipped and keeps its previous text.
     */
    public void bindAccount(AccountBean account) {


        int balance = account.getAccountBalance();
        balanceView.setText(String.valueOf(balance));

        String rmb = account.getRmb();
        if (!TextUtils.isEmpty(rmb)) {
            // For example, an rmb value of "1.5" is shown as "（约1.5元）".
            rmbView.setText("（约" + rmb+"元）");
        }


        int todayBalance = account.getTodayBalance();
        todayBalanceView.setText(String.valueOf(todayBalance));

        String sumBalanceText = CountFormatter.formatCount(account.getSumBalance());
        sumBalanceView.setText(sumBalanceText);

        String todayRate = account.getTodayRate();
        String todayRateUnit = account.getTodayRateUnit();
        // Rate and unit are joined only when both are present, so "3" and "x" become "3x".
        if (!TextUtils.isEmpty(todayRate) && !TextUtils.isEmpty(todayRateUnit)) {
            rateView.setText(todayRate + todayRateUnit);
        }


    }
}
