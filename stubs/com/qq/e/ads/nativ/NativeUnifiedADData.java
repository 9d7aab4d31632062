// Stand-in for the GDT (Tencent) ad SDK: one self-rendered native ad, the plain ad as data (an image ad, pattern 1), for
// the app's own views. Binding it makes the given views report clicks and reports its exposure.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.List;

import local.ads.AdFill;

public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener eventListener;

    public NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public int getAdPatternType() {
        return 1;
    }

    public String getTitle() {
        return AdFill.title(posId);
    }

    public String getDesc() {
        return AdFill.text(posId);
    }

    public String getImgUrl() {
        return AdFill.image(posId);
    }

    public String getIconUrl() {
        return AdFill.image(posId);
    }

    public List<String> getImgList() {
        return Collections.singletonList(AdFill.image(posId));
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (eventListener != null) eventListener.onADClicked();
            });
        }
        AdFill.post(() -> {
            if (eventListener != null) eventListener.onADExposed();
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void destroy() {
        eventListener = null;
    }
}
