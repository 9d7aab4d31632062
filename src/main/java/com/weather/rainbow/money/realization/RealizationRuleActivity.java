/*
 * Rule page. After setting up the back button and the title, it asks RuleModel whether a new-user
 * bonus applies. It then fills the rule text with one of two hints inside a formatted string
 * resource.
 */
package com.weather.rainbow.money.realization;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.weather.lib.base.BaseActivity;
import com.weather.rainbow.money.realization.model.RuleModel;
import com.valdanor.xmads.R;

/**
* 提现规则页面
* */
@Route(path = "/money/rule")
public class RealizationRuleActivity extends BaseActivity {
    public TextView ruleTextView;

    public TextView titleView;

    public void setRuleText(String ruleText) {
        if(ruleTextView != null) {
            ruleTextView.setText(ruleText);
        }
    }

    public final void showRuleHint(boolean hasNewBonus) {
        // With the bonus, the hint says the new-user benefit is once per account. Otherwise it
        // says all of the day's tasks must be done before withdrawing.
        String ruleText = String.format(getResources().getString(2131689995), hasNewBonus ? "新人专享福利每个账号可享受一次" : "需要完成当日所有任务方可进行提现");
        // runOnUiThread runs the update at once on the main thread and posts it otherwise, so the
        // text is set on the main thread whichever thread the callback uses.
        runOnUiThread(()-> {
            setRuleText(ruleText);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427375);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        ruleTextView = findViewById(R.id.tv_rule);
        titleView = findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText("规则");
        }
        RuleModel.getInstance().checkWithdrawRule(hasNewBonus -> {
            showRuleHint(hasNewBonus);
        });
    }

}
