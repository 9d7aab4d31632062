/*
 * Opens the setting screens by their ARouter routes and drives them against the local server.
 * Feedback is posted and closes the page, and feedback that is too short is refused. An update
 * check offers a newer version, downloads it and asks to install it. Five stars open the market
 * page, and fewer stars offer feedback. The about page opens the agreement and the crash log, and
 * the switches stop and start the notice service. open and started turn the last started intent
 * into a running activity, and each test gets a freed router first.
 */
package com.weather.rainbow.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.weather.lib.base.ConfirmDialog;
import com.maning.librarycrashmonitor.CrashListActivity;
import com.weather.constans.AgreementUrls;
import com.weather.constans.ApiUrls;
import com.weather.outside.common.OutsideSettingActivity;
import com.weather.outside.common.SwitchItems;
import com.weather.outside.notice.NoticeService;
import com.weather.rainbow.R;
import com.weather.rainbow.StartTest;
import com.weather.rainbow.set.concerning.ConcerningActivity;
import com.weather.rainbow.set.evaluate.EvaluateDialog;
import com.weather.rainbow.set.main.SettingActivity;
import com.weather.rainbow.set.main.SettingPrefs;
import com.weather.rainbow.set.promotion.dialogs.AppPromotionDialog;
import com.weather.rainbow.set.requite.RequiteActivity;
import com.weather.rainbow.webview.WebViewActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The setting area's screens, each opened by its route, against the local server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingScreensTest {

    @Before
    public void freshRouter() {
        // Gives each test a router with no state left from an earlier test.
        StartTest.freeRouter();
    }

    /** Opens a route as the app does and starts the activity it names. */
    static Activity open(String path, String... extras) {
        // With lazy loading on, this call creates the application before ARouter is used.
        RuntimeEnvironment.getApplication();
        Postcard postcard = ARouter.getInstance().build(path);
        // Extras come as key and value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < extras.length; i += 2) postcard.withString(extras[i], extras[i + 1]);
        // Navigation without a context is started from the application, so the activity is taken
        // from the application's queue.
        postcard.navigation();
        return started(RuntimeEnvironment.getApplication());
    }

    /** Starts the activity an activity (or the app) last asked for. */
    static Activity started(android.content.Context from) {
        // An activity's own start queue is used for activities, and the application's queue for
        // anything else; if nothing was started, the null intent fails at getComponent.
        Intent intent = from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // The class named in the intent is loaded and built with that intent, so its extras
            // reach the new activity; asSubclass throws if the class is not an Activity.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    static String receivedFeedback() throws Exception {
        // Reads what the local server has received at the feedback URL.
        return StartTest.get(ApiUrls.FEEDBACK_URL);
    }

    @Test
    public void feedbackIsPostedToTheServerAndClosesThePage() throws Exception {
        Activity page = open("/setting/feedback");
        assertTrue(page instanceof RequiteActivity);
        ((EditText) page.findViewById(2131231971)).setText("下雨提醒来得太晚了");
        ((EditText) page.findViewById(2131231960)).setText("qq 10001");
        assertEquals("71", ((TextView) page.findViewById(2131231972)).getText().toString());
        page.findViewById(2131231959).performClick();
        // The lambda yields null while the page is open and true once it finishes.
        StartTest.runUntil(() -> page.isFinishing() ? true : null);
        assertEquals("反馈成功", toast());
        // The server must have received the text and the contact as one JSON body.
        assertTrue(receivedFeedback().contains("{\"content\":\"下雨提醒来得太晚了\",\"contact\":\"qq 10001\"}"));
    }

    @Test
    public void shortFeedbackIsRefusedWithoutPosting() throws Exception {
        Activity page = open("/setting/feedback");
        ((EditText) page.findViewById(2131231971)).setText("太慢");
        page.findViewById(2131231959).performClick();
        // Refused straight away on the click: the toast is already shown, the page stays open and
        // the server has not received the text.
        assertEquals("反馈的信息需要至少5个字", toast());
        assertFalse(page.isFinishing());
        assertFalse(receivedFeedback().contains("太慢"));
    }

    @Test
    public void updateCheckOffersANewerVersionDownloadsAndInstallsIt() throws Exception {
        SettingActivity setting = (SettingActivity) open("/setting/main");
        setting.findViewById(R.id.mAppVersionItem).performClick();
        StartTest.runUntil(() -> ShadowToast.getLatestToast());
        // Without the property, the server's version is not newer, so the check only toasts.
        assertEquals("已是最新版本", toast());
        // Makes the local server offer version 1.1.0; it is cleared in finally so later checks see
        // no update.
        System.setProperty("local.server.appVersion", "1.1.0");
        try {
            setting.findViewById(R.id.mAppVersionItem).performClick();
            AppPromotionDialog dialog = StartTest.runUntil(() -> setting.promotion.dialog);
            assertTrue(dialog.isShowing());
            assertEquals("1.1.0", dialog.versionText.getText().toString());
            // The target file is taken before the download starts, so its size can be checked once
            // the install intent appears.
            File apk = dialog.promotion.apkFile(setting);
            dialog.actionButton.performClick();
            Intent install = StartTest.runUntil(() -> shadowOf(setting).getNextStartedActivity());
            assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
            // The APK is handed over through the app's content provider, named from the version
            // with an _0 suffix.
            assertEquals("content://com.weather.rainbow.mark.provider/download_apk_files/1.1.0_0.apk", install.getData().toString());
            assertEquals(64 * 1024, apk.length());
            // After the download, the dialog's button changes to install.
            assertEquals("立即安装", dialog.actionButton.getText().toString());
        } finally {
            System.clearProperty("local.server.appVersion");
        }
    }

    /**
     * Opens the rating dialog, sets the stars and submits; the caller reads what the submit
     * started.
     */
    static Dialog rate(Activity setting, int stars) {
        setting.findViewById(R.id.mAppraiseBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EvaluateDialog);
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        dialog.findViewById(R.id.commitBtn).performClick();
        return dialog;
    }

    @Test
    public void fiveStarsOpenTheMarketPage() {
        Activity setting = open("/setting/main");
        rate(setting, 5);
        Intent market = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.weather.rainbow.mark", market.getDataString());
    }

    @Test
    public void fewerStarsLeadToTheFeedbackPage() {
        Activity setting = open("/setting/main");
        rate(setting, 3);
        // Fewer than five stars show a confirm dialog titled feedback, and its confirm button
        // opens the feedback page.
        ConfirmDialog prompt = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("问题反馈", prompt.titleView.getText().toString());
        prompt.sureButton.performClick();
        assertTrue(started(setting) instanceof RequiteActivity);
    }

    @Test
    public void aboutPageOpensTheAgreementAndTheCrashLog() {
        Activity about = open("/setting/about");
        about.findViewById(R.id.layout_user).performClick();
        Activity web = started(about);
        assertTrue(web instanceof WebViewActivity);
        assertEquals("用户协议", ((TextView) web.findViewById(com.weather.rainbow.mark.R.id.tv_main_title)).getText().toString());
        WebView page = web.findViewById(com.weather.rainbow.mark.R.id.mainWebView);
        assertEquals(AgreementUrls.userAgreementUrl, shadowOf(page).getLastLoadedUrl());
        about.findViewById(R.id.bbTv).performClick();
        // The first click on this view starts nothing; only the second opens the crash list.
        assertEquals(null, shadowOf(about).getNextStartedActivity());
        about.findViewById(R.id.bbTv).performClick();
        assertEquals(CrashListActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingSwitchesDriveTheNotificationAndLinksOpenTheirPages() {
        Activity setting = open("/setting/main");
        CompoundButton notification = setting.findViewById(R.id.mNotificationNotifyItem);
        CompoundButton background = setting.findViewById(R.id.mAnimNotifyItem);
        // Both switches start out checked on a new install.
        assertTrue(notification.isChecked() && background.isChecked());
        notification.performClick();
        background.performClick();
        // Turning the notification switch off stops the notice service, and both settings read
        // false after the two clicks.
        assertEquals(NoticeService.class.getName(), shadowOf(setting.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertFalse(SettingPrefs.isNotificationNotifyOpened() || SettingPrefs.getBackgroundMode());
        notification.performClick();
        // Turning the notification back on starts the service again.
        assertEquals(NoticeService.class.getName(), shadowOf(setting.getApplication()).getNextStartedService().getComponent().getClassName());
        setting.findViewById(R.id.mPluginNotifyItem).performClick();
        OutsideSettingActivity outside = (OutsideSettingActivity) started(setting);
        assertEquals(SwitchItems.lockScreenSwitch().getLabel(), outside.descText.getText().toString());
        assertTrue(outside.switchToggle.isChecked());
        outside.switchContainer.performClick();
        // Clicking the row toggles the lock screen switch off.
        assertFalse(SwitchItems.lockScreenSwitch().isEnabled());
        // Set back on, so the switch is not left off for tests that run afterwards.
        SwitchItems.lockScreenSwitch().setEnabled(true);
        setting.findViewById(R.id.mAboutItem).performClick();
        assertTrue(started(setting) instanceof ConcerningActivity);
        setting.findViewById(R.id.mFeedbackBtn).performClick();
        assertTrue(started(setting) instanceof RequiteActivity);
    }
}
