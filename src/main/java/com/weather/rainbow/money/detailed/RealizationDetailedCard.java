/*
 * Custom card that inflates a withdrawal-detail layout into itself, keeps references to its text
 * views and a state layout, and fills them from a RealizationBean. Each constructor runs initView,
 * so the fields are set once the card exists. bindData then always writes the amount, and writes
 * the status and the other text fields only when they have a known code or a non-empty value. The
 * state layout switches between loading and content and carries a retry click listener supplied by
 * the owning fragment.
 */
package com.weather.rainbow.money.detailed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weather.rainbow.money.detailed.bean.RealizationBean;
import com.weather.rainbow.view.StateFrameLayout;
import com.valdanor.xmads.R;

public class RealizationDetailedCard extends FrameLayout {

    public TextView amountView;
    public TextView orderCodeView;
    public TextView statusView;
    public TextView phoneView;
    public TextView companyView;
    public TextView createTimeView;
    public TextView userNameView;
    public TextView sketchView;
    public StateFrameLayout stateLayout;


    public RealizationDetailedCard(Context context) {
        super(context);
        initView(context);
    }


    public RealizationDetailedCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RealizationDetailedCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with this card as the parent and attaches the result, so findViewById searches the
     * inflated children; this must run before bindData or any show call.
     */
    public final void initView(Context context) {
        RealizationDetailedCard.inflate(context, R.layout.card_realization_detailed, this);
        amountView = findViewById(R.id.tv_amount);
        orderCodeView = findViewById(R.id.tv_order_code);
        statusView = findViewById(R.id.tv_status);
        phoneView = findViewById(R.id.tv_user_phone);
        createTimeView = findViewById(R.id.tv_create_time);
        companyView = findViewById(R.id.tv_company_name);
        userNameView = findViewById(R.id.tv_real_name);
        sketchView = findViewById(R.id.tv_order_sketch);
        stateLayout = findViewById(R.id.state_card_realization_detailed);

    }

    /**
     * Empty fields are skipped and the view keeps whatever text it already had, so binding a
     * second bean does not clear values left by the first.
     */
    public void bindData(RealizationBean data) {
        String withdrawalAmount = data.getWithdrawalAmount();
        // The amount getters never return null: an empty amount becomes "0" and an empty unit
        // becomes "", so amount "12.5" with no unit shows "12.5".
        amountView.setText(withdrawalAmount + data.getUnitName());


        String orderCode = data.getOrderCode();
        if (!TextUtils.isEmpty(orderCode)) {
            orderCodeView.setText(orderCode);
        }
        // Status 2 shows a success label, 3 or 4 a failure label and 1 an in-progress label; any
        // other code leaves the previous text and colour.
        Integer orderStatus = data.getOrderStatus();
        if (orderStatus == 2) {
            statusView.setText("成功");
            statusView.setTextColor(Color.parseColor("#3E7DFF"));
        } else if (orderStatus == 3 || orderStatus == 4) {
            statusView.setText("失败");
            statusView.setTextColor(Color.parseColor("#FF2B2B"));
        } else if (orderStatus == 1) {
            statusView.setText("提现中");
            statusView.setTextColor(Color.parseColor("#3E7DFF"));
        }

        String userPhoneEncrypt = data.getUserPhoneEncrypt();
        if (!TextUtils.isEmpty(userPhoneEncrypt)) {
            phoneView.setText(userPhoneEncrypt);
        }

        String createTime = data.getCreateTime();
        if (!TextUtils.isEmpty(createTime)) {
            createTimeView.setText(createTime);
        }

        String companyName = data.getCompanyName();
        if (!TextUtils.isEmpty(companyName)) {
            companyView.setText(companyName);
        }

        String userRealName = data.getUserRealName();
        if (!TextUtils.isEmpty(userRealName)) {
            userNameView.setText(userRealName);
        }

        String orderSketch = data.getOrderSketch();
        if (!TextUtils.isEmpty(orderSketch)) {
            sketchView.setText(orderSketch);
        }

    }


    /**
     * The null checks make these calls do nothing if the inflated layout has no view with the
     * state layout id.
     */
    public void setRetryListener(View.OnClickListener listener) {
        if (stateLayout != null) {
            stateLayout.setRetryListener(listener);
        }
    }

    public void showContent() {
        if (stateLayout != null)
            stateLayout.showContent();
    }

    public void showLoading() {
        if (stateLayout != null)

            stateLayout.showLoading();
    }


}
