// Stand-in for the GDT (Tencent) ad SDK: a template native ad that draws the plain ad when rendered.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import local.ads.AdFill;

public class NativeExpressADView extends FrameLayout {
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;

    public NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
    }

    public void render() {
        removeAllViews();
        View ad = AdFill.view(getContext(), posId);
        ad.setOnClickListener(v -> listener.onADClicked(this));
        addView(ad, new LayoutParams(-1, -2));
        AdFill.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
