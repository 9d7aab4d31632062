/*
 * Covers logging in by SMS code and how long tokens last. logIn reads the code the local server
 * writes to System.out and submits it. logOut goes through the settings screen. The first test has
 * a guest log in, finish the red packet mission and log out, where the balance falls to the
 * guest's 0. It then logs back in and finds the same balance. The second test shortens token
 * lifetimes through system properties: requests that meet an expired access token refresh it and
 * stay logged in, and after the refresh token expires, requests go on as the device's guest.
 */
package com.weather.rainbow.money;

import static com.weather.rainbow.money.MoneyTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.cq.weather.lib.utils.ThrottleUtils;
import com.weather.rainbow.mark.R;
import com.weather.rainbow.money.main.model.AccountModel;
import com.weather.rainbow.money.main.model.MoneyTaskApi;
import com.weather.rainbow.money.set.EarningSetUpActivity;
import com.weather.rainbow.money.sign.SignInActivity;
import com.weather.rainbow.money.sign.model.UserRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@Config(application = MoneyTestApp.class)
public class SignInTest {

    /** Logs in on the login screen with the SMS code the local server prints in place of sending it. */
    private static void logIn(String phone) {
        SignInActivity login = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // The real System.out is kept so the finally block restores it even when waitFor times
        // out.
        PrintStream out = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        // Autoflush is on, so each line the server prints reaches the buffer at once.
        System.setOut(new PrintStream(sms, true, StandardCharsets.UTF_8));
        Pattern code = Pattern.compile("SMS code for " + phone + ": (\\d{6})");
        try {
            ThrottleUtils.lastCallTime = 0;
            login.findViewById(R.id.tv_send_code).performClick();
            // The whole captured text is searched on each poll until a six-digit code for this
            // phone appears.
            waitFor(() -> code.matcher(sms.toString(StandardCharsets.UTF_8)).find());
        } finally {
            System.setOut(out);
        }
        // A new matcher over the same captured text; if several codes were printed for this phone,
        // find takes the first one.
        Matcher m = code.matcher(sms.toString(StandardCharsets.UTF_8));
        assertTrue(m.find());
        ((EditText) login.findViewById(R.id.et_code)).setText(m.group(1));
        ThrottleUtils.lastCallTime = 0; // typing the code takes a while
        login.findViewById(R.id.tv_login).performClick();
        // The login screen finishing is the sign that the login succeeded, which isLoggedIn then
        // confirms.
        waitFor(login::isFinishing);
        assertTrue(UserRepository.getInstance().isLoggedIn());
    }

    private static void logOut(String phone) {
        // The settings screen must show the logged-in phone before logging out.
        EarningSetUpActivity settings = Robolectric.buildActivity(EarningSetUpActivity.class).setup().get();
        assertEquals(phone, ((TextView) settings.findViewById(R.id.tv_phone)).getText().toString());
        ThrottleUtils.lastCallTime = 0;
        settings.findViewById(R.id.tv_logout).performClick();
        waitFor(settings::isFinishing);
        assertFalse(UserRepository.getInstance().isLoggedIn());
    }

    @Test
    public void guestLogsInWithAnSmsCodeLogsOutAndLogsBackIntoTheSameAccount() {
        UserRepository.getInstance().reloadUserWithToken().blockingFirst();
        logIn("13800138000");
        // the red packet mission: done, then its reward received
        MoneyTaskApi missions = new MoneyTaskApi();
        missions.queryTaskStatus().blockingFirst();
        missions.submitFixedTask().blockingFirst();
        int balance = AccountModel.getInstance().fetchAccount().blockingFirst().getAccountBalance();
        assertTrue(balance > 0);
        logOut("13800138000");
        // After logout, fetchAccount returns the device guest's account, which has earned nothing.
        assertEquals(0, AccountModel.getInstance().fetchAccount().blockingFirst().getAccountBalance());

        logIn("13800138000");
        assertEquals("13800138000", UserRepository.getInstance().user.getUserPhone());
        // Logging back in brings back the balance earned before logout, so the account is tied to
        // the phone.
        assertEquals(balance, AccountModel.getInstance().fetchAccount().blockingFirst().getAccountBalance());
    }

    /** Runs the steps while the local server issues tokens that live the given seconds. */
    private static void withTokensLiving(long accessSeconds, long refreshSeconds, Runnable steps) {
        System.setProperty("skyapp.server.tokenSeconds", String.valueOf(accessSeconds));
        System.setProperty("skyapp.server.refreshSeconds", String.valueOf(refreshSeconds));
        try {
            steps.run();
        } finally {
            System.clearProperty("skyapp.server.tokenSeconds");
            System.clearProperty("skyapp.server.refreshSeconds");
        }
    }

    @Test
    public void requestsMeetingAnExpiredTokenTogetherKeepTheUserLoggedInUntilTheRefreshTokenExpires() throws InterruptedException {
        String phone = "13900139000";
        // Access tokens live 2 seconds and refresh tokens 60; the guest signs in first, then logs
        // in with the phone.
        withTokensLiving(2, 60, () -> {
            UserRepository.getInstance().reloadUserWithToken().blockingFirst();
            MoneyTaskApi api = new MoneyTaskApi();
            api.submitSign(api.getSignData().blockingFirst().getSignList().get(0)).blockingFirst();
            logIn(phone);
        });
        // Sleeps 2.1 seconds, past the 2-second access token but well inside the 60-second refresh
        // token.
        Thread.sleep(2100);
        // 我的金币's records screen asks for both lists at once: both meet the expired token and refresh it.
        assertEquals("签到奖励", RewardsFlowTest.firstIncomeRecord().getJournalRemark());
        assertEquals(phone, UserRepository.getInstance().fetchUserInfo().blockingFirst().getUserPhone());

        logOut(phone);
        // This time access lasts 1 second and refresh 3, so after the 3.1-second sleep both have
        // expired.
        withTokensLiving(1, 3, () -> logIn(phone));
        Thread.sleep(3100);
        // An expired refresh token is refused: the request goes on as the device's guest.
        assertNotEquals(phone, UserRepository.getInstance().fetchUserInfo().blockingFirst().getUserPhone());
    }
}
