/*
 * Shows the about screen: a back button, and two rows that open the user agreement and the privacy
 * policy in the web view route through ARouter, each also logging an analytics event. A further
 * text view opens the crash log list of MCrashMonitor when it is tapped twice in quick succession.
 */
package com.weather.rainbow.set.concerning;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.lib.ann.XAnn;
import com.cq.weather.lib.base.BaseActivity;
import com.maning.librarycrashmonitor.MCrashMonitor;
import com.weather.constans.AgreementUrls;
import com.weather.rainbow.R;

/**
 * Registers this activity under the path that ARouter callers use to open it.
 */
@Route(path = "/setting/about")
public class ConcerningActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427784);

        findViewById(R.id.backIv).setOnClickListener(v -> this.onBackPressed());
        // 用户协议
        findViewById(R.id.layout_user).setOnClickListener(v -> openUserAgreement());
        // 隐私政策
        findViewById(R.id.layout_agreement).setOnClickListener(v -> openPrivacyPolicy());

        // Two taps within 400 ms open the crash log
        findViewById(R.id.bbTv).setOnClickListener(new View.OnClickListener() {
            // Time of the last tap that did not trigger; it starts at 0, so the first tap only
            // records its time.
            public long preTime;

            @Override
            public void onClick(View v) {
                long nowTime = System.currentTimeMillis();
                // E.g. taps at 1000 and 1300 ms: 1000 + 400 > 1300 opens the log; preTime is not
                // updated on a hit, so a third tap before 1400 opens it again.
                if (preTime + 400 > nowTime) {
                    onDoubleTap(ConcerningActivity.this);
                } else {
                    preTime = nowTime;
                }
            }
        });
    }

    public static void onDoubleTap(ConcerningActivity
                                            view) {
        view . showCrashLog ();
    }

    public final void showCrashLog() {
        MCrashMonitor.startCrashListPage(this);
    }

    /**
     * Passes title and url as extras to the web view route and applies the transition animations
     * on this activity.
     */
    public void openWebPage(String url, String title) {
        ARouter.getInstance().build("/web/WebViewActivity").withString("title", title)
                .withString("url", url).withTransition(R.anim.activity_anim_nochange, R.anim.activity_anim_exit).navigation(this);

    }

    public final void openPrivacyPolicy() {
        openWebPage(AgreementUrls.privacyAgreementUrl, "隐私条款");
        XAnn.onActivityEvent(this, "43d45e9b02bb80fa0dab5a4468ef8756");
    }

    public final void openUserAgreement() {
        openWebPage(AgreementUrls.userAgreementUrl, "用户协议");
        XAnn.onActivityEvent(this, "7b941701f62ebfdc4b4b97e6c22d62cf");
    }
}
