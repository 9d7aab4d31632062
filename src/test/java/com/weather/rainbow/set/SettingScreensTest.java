package com.weather.rainbow.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cq.weather.lib.base.CoreJobsTest;
import com.maning.librarycrashmonitor.CrashListActivity;
import com.weather.constans.AgreementUrls;
import com.weather.constans.ApiUrls;
import com.weather.outside.notice.NoticeService;
import com.weather.rainbow.set.concerning.ConcerningActivity;
import com.weather.rainbow.set.evaluate.EvaluateDialog;
import com.weather.rainbow.set.main.SettingActivity;
import com.weather.rainbow.set.main.SettingPrefs;
import com.weather.rainbow.set.promotion.AppPromotionPresenter;
import com.weather.rainbow.set.requite.RequiteActivity;
import com.weather.rainbow.webview.WebViewActivity;

import java.io.File;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The setting area's screens (issue 9): each does its job against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreJobsTest.CoreApp.class)
public class SettingScreensTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 200 && !ok; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    static String receivedFeedback() throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(ApiUrls.FEEDBACK_URL).build()).execute()) {
            return r.body().string();
        }
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void feedbackIsPostedToTheServerAndClosesThePage() throws Exception {
        Activity page = Robolectric.buildActivity(RequiteActivity.class).setup().get();
        ((EditText) page.findViewById(2131231971)).setText("下雨提醒来得太晚了");
        ((EditText) page.findViewById(2131231960)).setText("qq 10001");
        assertEquals("71", ((TextView) page.findViewById(2131231972)).getText().toString());
        page.findViewById(2131231959).performClick();
        waitFor(page::isFinishing);
        assertEquals("反馈成功", toast());
        assertTrue(receivedFeedback().contains("{\"content\":\"下雨提醒来得太晚了\",\"contact\":\"qq 10001\"}"));
    }

    @Test
    public void shortFeedbackIsRefusedWithoutPosting() throws Exception {
        Activity page = Robolectric.buildActivity(RequiteActivity.class).setup().get();
        ((EditText) page.findViewById(2131231971)).setText("太慢");
        page.findViewById(2131231959).performClick();
        assertEquals("反馈的信息需要至少5个字", toast());
        assertFalse(page.isFinishing());
        assertFalse(receivedFeedback().contains("太慢"));
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        System.setProperty("local.server.appVersion", "1.1.0");
        try {
            ConcerningActivity host = Robolectric.buildActivity(ConcerningActivity.class).setup().get();
            AppPromotionPresenter promotion = new AppPromotionPresenter(host);
            promotion.requestPromotion();
            waitFor(() -> promotion.dialog != null && promotion.dialog.isShowing());
            assertEquals("1.1.0", promotion.dialog.versionText.getText().toString());
            File apk = promotion.dialog.promotion.apkFile(host);
            apk.delete();
            promotion.dialog.actionButton.performClick();
            Intent install = waitForStarted(host);
            assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
            assertEquals("content://com.weather.rainbow.mark.provider/download_apk_files/1.1.0_0.apk", install.getData().toString());
            assertEquals(64 * 1024, apk.length());
            assertEquals("立即安装", promotion.dialog.actionButton.getText().toString());
        } finally {
            System.clearProperty("local.server.appVersion");
        }
    }

    static Intent waitForStarted(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void fiveStarsOpenTheMarketPage() {
        Activity host = Robolectric.buildActivity(ConcerningActivity.class).setup().get();
        EvaluateDialog.show2(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(com.weather.rainbow.R.id.rating_bar)).setRating(5);
        dialog.findViewById(com.weather.rainbow.R.id.commitBtn).performClick();
        Intent market = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.weather.rainbow.mark", market.getDataString());
    }

    @Test
    public void aboutPageOpensTheCrashLogOnADoubleTap() {
        Activity about = Robolectric.buildActivity(ConcerningActivity.class).setup().get();
        about.findViewById(com.weather.rainbow.R.id.bbTv).performClick();
        assertEquals(null, shadowOf(about).getNextStartedActivity());
        about.findViewById(com.weather.rainbow.R.id.bbTv).performClick();
        assertEquals(CrashListActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webPageLoadsItsUrlUnderItsTitle() {
        Intent open = new Intent().putExtra("url", AgreementUrls.userAgreementUrl).putExtra("title", "用户协议");
        Activity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        assertEquals("用户协议", ((TextView) web.findViewById(com.weather.rainbow.mark.R.id.tv_main_title)).getText().toString());
        WebView view = web.findViewById(com.weather.rainbow.mark.R.id.mainWebView);
        assertEquals(AgreementUrls.userAgreementUrl, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void settingSwitchesDriveTheNotificationAndTheBackground() {
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CompoundButton notification = setting.findViewById(com.weather.rainbow.R.id.mNotificationNotifyItem);
        CompoundButton background = setting.findViewById(com.weather.rainbow.R.id.mAnimNotifyItem);
        assertTrue(notification.isChecked() && background.isChecked());
        notification.performClick();
        background.performClick();
        assertEquals(NoticeService.class.getName(), shadowOf(setting.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertFalse(SettingPrefs.isNotificationNotifyOpened() || SettingPrefs.getBackgroundMode());
        notification.performClick();
        assertEquals(NoticeService.class.getName(), shadowOf(setting.getApplication()).getNextStartedService().getComponent().getClassName());
        setting.findViewById(com.weather.rainbow.R.id.mAppraiseBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof EvaluateDialog);
    }
}
