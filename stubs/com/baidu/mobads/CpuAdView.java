// Stand-in for the Baidu mobads SDK: the content (CPU) page of one channel. It fetches nothing:
// the channel finds the plain ad's title and text, or stays empty, as local.ads.AdFill decides
// for the channel id.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.production.cpu.CPUWebAdRequestParam;

import local.ads.AdFill;

public class CpuAdView extends RelativeLayout {
    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param) {
        super(context);
        setBackgroundColor(param != null && param.darkMode ? Color.BLACK : Color.WHITE);
        String id = String.valueOf(channelId);
        if (AdFill.has(id)) {
            TextView page = new TextView(context);
            page.setText(AdFill.title(id) + "\n" + AdFill.text(id));
            page.setTextColor(param != null && param.darkMode ? Color.WHITE : Color.BLACK);
            page.setPadding(24, 24, 24, 24);
            addView(page, new LayoutParams(-1, -2));
        }
    }

    /** The plain page has no history, so the key is left to the host. */
    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** The plain page holds nothing but its text, which is dropped. */
    public void onDestroy() {
        removeAllViews();
    }
}
