/*
 * A guest earns the first sign-in reward and opens the withdrawal screen with 120 gold and an
 * enabled withdraw button. The withdrawal is refused first because no Alipay account is bound,
 * then, once one is bound, because the user is a guest. The rules screen it opens then shows the
 * rule about finishing the day's tasks. Alipay's answers are scripted through
 * OpenAuthTask.answerWith, which is set back to cancelled after use.
 */
package com.weather.rainbow.money;

import static com.weather.rainbow.money.MoneyTestApp.lastToast;
import static com.weather.rainbow.money.MoneyTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.OpenAuthTask;
import com.cq.weather.lib.utils.ThrottleUtils;
import com.weather.rainbow.R;
import com.weather.rainbow.money.main.bean.MissionListBean;
import com.weather.rainbow.money.main.bean.SignDataBean;
import com.weather.rainbow.money.main.model.AccountModel;
import com.weather.rainbow.money.main.model.MoneyTaskApi;
import com.weather.rainbow.money.realization.RealizationActivity;
import com.weather.rainbow.money.realization.RealizationRuleActivity;
import com.weather.rainbow.money.realization.view.CardLayout;
import com.weather.rainbow.money.sign.model.UserRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MoneyTestApp.class)
public class WithdrawalTest {

    /** A guest signs in and receives the first-sign-in reward: 120 gold, the newcomer 0.3 yuan is open. */
    private static void earnNewcomerGold() {
        UserRepository.getInstance().reloadUserWithToken().blockingFirst();
        MoneyTaskApi api = new MoneyTaskApi();
        SignDataBean sign = api.getSignData().blockingFirst();
        api.submitSign(sign.getSignList().get(0)).blockingFirst();
        // The first novice mission is the first sign-in reward, and it can be submitted only after
        // the sign-in above.
        MissionListBean firstSign = api.getMissionData().blockingFirst().getNoviceTaskList().get(0);
        api.submitMissionRecord(firstSign).blockingFirst();
        // Stores the fetched account in AccountModel, so the withdrawal screen starts with the
        // earned balance.
        AccountModel.getInstance().setAccount(AccountModel.getInstance().fetchAccount().blockingFirst());
    }

    @Test
    public void withdrawalIsRefusedByItsGatesAndTheRulesOpen() {
        earnNewcomerGold();
        RealizationActivity activity = Robolectric.buildActivity(RealizationActivity.class).setup().get();
        CardLayout card = activity.findViewById(com.valdanor.xmads.R.id.card_layout);
        // Four items in the card's adapter show the screen's data has loaded.
        waitFor(() -> card.adapter.getData().size() == 4);
        TextView button = card.findViewById(R.id.loginAndWithdraw);
        assertEquals("120", ((TextView) card.findViewById(R.id.goldNum)).getText().toString());
        assertTrue(button.isEnabled());

        // Alipay answers "cancelled": the overlay that blocked the screen goes away again.
        card.findViewById(R.id.btnBindAlipay).performClick();
        View overlay = activity.findViewById(com.valdanor.xmads.R.id.loading_container);
        // The loading overlay hides once the cancelled bind has been handled.
        waitFor(() -> overlay.getVisibility() == View.GONE);

        ThrottleUtils.lastCallTime = 0; // a second later
        button.performClick();
        // With no Alipay account bound, the first gate refuses with the bind prompt.
        waitFor(() -> "请先绑定支付宝".equals(lastToast()));

        // Bound through Alipay: the server still refuses a guest.
        Bundle granted = new Bundle();
        granted.putString("auth_code", "alipay-auth-1");
        // The next Alipay authorization answers OK with this auth code.
        OpenAuthTask.answerWith(OpenAuthTask.OK, granted);
        ThrottleUtils.lastCallTime = 0;
        card.findViewById(R.id.btnBindAlipay).performClick();
        TextView alipayName = card.findViewById(R.id.name);
        // Once the bind succeeds, the card shows the bound account's name.
        waitFor(() -> "支付宝用户".equals(alipayName.getText().toString()));
        // Later authorizations answer cancelled again, so the scripted OK is used only once.
        OpenAuthTask.answerWith(OpenAuthTask.CANCELED, null);
        ThrottleUtils.lastCallTime = 0;
        button.performClick();
        // Bound now, the withdrawal moves past the Alipay check and the server refuses because the
        // user is a guest.
        waitFor(() -> "请先登录".equals(lastToast()));

        ThrottleUtils.lastCallTime = 0;
        card.findViewById(R.id.withdrawRecord).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealizationRuleActivity.class.getName(), next.getComponent().getClassName());
        // Built from the started intent so the rules screen gets its extras.
        RealizationRuleActivity rules = Robolectric.buildActivity(RealizationRuleActivity.class, next).setup().get();
        TextView rule = rules.findViewById(com.valdanor.xmads.R.id.tv_rule);
        // The rule text loads after the screen opens, so its content is awaited rather than read
        // at once.
        waitFor(() -> rule.getText().toString().contains("需要完成当日所有任务方可进行提现"));
    }
}
