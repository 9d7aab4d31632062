/*
 * Settings screen for one on/off switch, chosen by the "from" intent extra and allowed to appear
 * over the lock screen. The extra is read before the views are bound, and SwitchItems.forKey then
 * turns it into an item whose label and stored state fill the description text and the switch. A
 * tap anywhere in the switch row flips the switch, logs the new state and writes it back under the
 * same key, so the next reader of that key sees the change. The back button logs the tap and
 * closes the screen.
 */
package com.weather.outside.common;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.lib.ann.XAnn;
import com.cq.lib.ann.app.JsonParams;
import com.cq.lib.open.natives.views.news.NewsView;
import com.cq.weather.lib.base.BaseActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdanor.xmads.R;

/**
 * 此处是设置界面
 */
@Route(path = "/outside/setting")
public class OutsideSettingActivity extends BaseActivity {

    public ImageView backButton;
    public FrameLayout titleBar;
    public TextView titleText;
    public TextView descText;
    public SwitchMaterial switchToggle;
    public NewsView newsView;
    public FrameLayout switchContainer;
    public String fromSource;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        // Lock screen show and dismiss keyguard
        if (Build.VERSION.SDK_INT >= 27) {
            // From API 27 the activity method is used, and it only shows the screen over the
            // keyguard; the flag-based branch below also dismisses the keyguard.
            setShowWhenLocked(true);
        } else {// Lock screen show and dismiss keyguard
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        super.onCreate(savedInstanceState);
        // Must run before the block below, which reads fromSource as the switch key.
        readFromIntent();
        setContentView(2131427371);

        titleText = findViewById(R.id.tv_title);
        backButton = findViewById(2131231304);
        titleBar = findViewById(com.kwad.sdk.R.id.title);

        descText = findViewById(2131232771);
        switchToggle = findViewById(2131232305);
        newsView = findViewById(2131230840);
        switchContainer = findViewById(2131231090);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XAnn.trackView(v, "bae490ecc7bcc9f68fcc91cc58899f3b");
                OutsideSettingActivity.this.finish();
            }

        });

        // Any key that SwitchItems.forKey does not match falls through to the hello switch, so an
        // unexpected extra shows and edits that switch.
        BaseActivity.acceptIfNotNull(fromSource, s -> {
            SwitchItems.SwitchItem item = SwitchItems.forKey(s);
            descText.setText(item.getLabel());
            switchToggle.setChecked(item.isEnabled());
        });

        switchContainer.setOnClickListener(this::onSwitchClick);
    }

    public final void readFromIntent() {
        Intent intent = getIntent();
        fromSource = intent.getStringExtra("from");
    }

    public final void onSwitchClick(View view) {
        // The switch is toggled first, so isChecked already holds the new value that is then
        // logged and saved.
        switchToggle.toggle();
        boolean checked = switchToggle.isChecked();
        XAnn.onActivityEventWithParams(this, "d3c02cd0cd44111bad87efa332ca737f", JsonParams.of("isOpen", checked));
        BaseActivity.acceptIfNotNull(fromSource, s -> SwitchItems.forKey(s).setEnabled(checked));
    }

}
