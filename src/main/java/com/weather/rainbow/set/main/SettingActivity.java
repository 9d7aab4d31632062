/*
 * The setting page: two switches stored through SettingPrefs, plus entries that route to other
 * pages, a rating dialog and an update check. Each switch shows the saved value first and only
 * then gets its listener. Navigation goes through ARouter with a shared pair of transition
 * animations.
 */
package com.weather.rainbow.set.main;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.weather.lib.base.BaseActivity;
import com.weather.outside.notice.NoticeService;
import com.weather.rainbow.R;
import com.weather.rainbow.set.evaluate.EvaluateDialog;
import com.weather.rainbow.set.promotion.AppPromotionPresenter;

/**
 * The setting page (opened from the drawer): the notification and background switches
 * (SettingPrefs), the outside settings, about, feedback, rating and the update check.
 */
@Route(path = "/setting/main")
public class SettingActivity extends BaseActivity {

    public AppPromotionPresenter promotion;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.mBackIv).setOnClickListener(v -> finish());

        CompoundButton notification = findViewById(R.id.mNotificationNotifyItem);
        // The value is set before the listener is attached, so showing the saved state does not
        // write it back or restart the service.
        notification.setChecked(SettingPrefs.isNotificationNotifyOpened());
        notification.setOnCheckedChangeListener((button, opened) -> {
            // The new choice is saved before the service starts, so it is already stored when the
            // service runs.
            SettingPrefs.setNotificationNotifyOpened(opened);
            // Shows the resident notification, or takes it away when switched off.
            NoticeService.startService(this);
        });

        CompoundButton background = findViewById(R.id.mAnimNotifyItem);
        // The same order as above: the saved value is shown first, then changes are listened for.
        background.setChecked(SettingPrefs.getBackgroundMode());
        background.setOnCheckedChangeListener((button, animated) -> SettingPrefs.setBackgroundMode(animated));

        // The outside settings page gets "from" set to "lock_screen_switch", with the same
        // transitions that openPage uses.
        findViewById(R.id.mPluginNotifyItem).setOnClickListener(v -> ARouter.getInstance().build("/outside/setting")
                .withString("from", "lock_screen_switch")
                .withTransition(R.anim.activity_anim_nochange, R.anim.activity_anim_exit).navigation(this));
        findViewById(R.id.mAboutItem).setOnClickListener(v -> openPage("/setting/about"));
        findViewById(R.id.mFeedbackBtn).setOnClickListener(v -> openPage("/setting/feedback"));
        findViewById(R.id.mAppraiseBtn).setOnClickListener(v -> EvaluateDialog.show2(this));
        // One presenter per activity; each tap on the version item asks it for a promotion, the
        // update check.
        promotion = new AppPromotionPresenter(this);
        findViewById(R.id.mAppVersionItem).setOnClickListener(v -> promotion.requestPromotion());
    }

    /**
     * Opens path with the page's usual transition and this activity as the navigation context.
     */
    public final void openPage(String path) {
        ARouter.getInstance().build(path).withTransition(R.anim.activity_anim_nochange, R.anim.activity_anim_exit).navigation(this);
    }
}
