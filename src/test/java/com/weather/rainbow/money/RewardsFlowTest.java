/*
 * Signs a new guest in once through the mission API and reads the first row of the income records
 * screen, which must be the sign-in reward of 20. firstIncomeRecord is package-level so SignInTest
 * can reuse it after its own steps.
 */
package com.weather.rainbow.money;

import static com.weather.rainbow.money.MoneyTestApp.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.weather.rainbow.money.detailed.IncomeDetailedActivity;
import com.weather.rainbow.money.detailed.IncomeDetailedListCard;
import com.weather.rainbow.money.detailed.bean.RecordItemBean;
import com.weather.rainbow.money.main.bean.SignDataBean;
import com.weather.rainbow.money.main.model.MoneyTaskApi;
import com.weather.rainbow.money.sign.model.UserRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = MoneyTestApp.class)
public class RewardsFlowTest {

    @Test
    public void incomeRecordsListTheSignIn() {
        // The guest user and token are loaded first, so the sign-in requests are made as that
        // user.
        UserRepository.getInstance().reloadUserWithToken().blockingFirst();
        MoneyTaskApi api = new MoneyTaskApi();
        SignDataBean sign = api.getSignData().blockingFirst();
        // Index 0 of the sign list is today's entry, as SigningAndTokenTest checks against the
        // current sign code.
        api.submitSign(sign.getSignList().get(0)).blockingFirst();
        RecordItemBean record = firstIncomeRecord();
        assertEquals("签到奖励", record.getJournalRemark());
        assertEquals(20, record.getTradeAmount());
    }

    /** Opens 我的金币's records screen and waits for the first row of its income list. */
    static RecordItemBean firstIncomeRecord() {
        IncomeDetailedActivity activity = Robolectric.buildActivity(IncomeDetailedActivity.class).setup().get();
        // The list's id comes from the com.valdanor.xmads R class, not from the module's own R.
        RecyclerView list = activity.findViewById(com.valdanor.xmads.R.id.rv_income);
        IncomeDetailedListCard.DetailAdapter adapter = (IncomeDetailedListCard.DetailAdapter) list.getAdapter();
        // The adapter starts empty while the records load on another thread, so the first row is
        // read only after waitFor sees data.
        waitFor(() -> !adapter.getData().isEmpty());
        return adapter.getData().get(0);
    }
}
