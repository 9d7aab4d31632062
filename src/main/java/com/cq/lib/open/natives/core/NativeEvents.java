/*
 * Listens for ATNative load results for one slot and reports each one: a failure with the full
 * error info as msg, a success without it. Each result is sent twice, once through
 * XAnn.reportByClass under NativeEvents and once as a plain event with the placement id. NNatives
 * subclasses it to also record failures.
 */
package com.cq.lib.open.natives.core;

import androidx.annotation.Keep;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.cq.lib.ann.XAnn;
import com.cq.lib.ann.app.JsonParams;
import com.cq.lib.data.log.XLog;

@Keep
public class NativeEvents implements ATNativeNetworkListener {
    public final NativeSlot config;

    public NativeEvents(NativeSlot config) {
        this.config = config;
    }

    /**
     * 加载失败的回调
     */
    @Override
    public void onNativeAdLoadFail(AdError adError) {
        XLog.d(config.getPlacementId() + "," + adError.getFullErrorInfo());
        annByApp(adError.getFullErrorInfo(), "90a04eb868ab701c0da4c268541afa3e");
        XAnn.trackEventWithMessage("90a04eb868ab701c0da4c268541afa3e", config.getPlacementId());
    }

    /**
     * 加载成功的回调
     */
    @Override
    public void onNativeAdLoaded() {
        XLog.d("加载成功 " + getClass().getCanonicalName());
        annByApp(null, "046ba1374a4c1348a291dfc7f0c97640");
        XAnn.trackEventWithMessage("046ba1374a4c1348a291dfc7f0c97640", config.getPlacementId());
    }


    /**
     * msg is added only when error info is present, so success reports carry just nativeId and
     * configName.
     */
    private void annByApp(String fullErrorInfo, String hash) {
        JsonParams create = JsonParams.create();
        create.put("nativeId", config.getPlacementId());
        create.put("configName", config);
        if (fullErrorInfo != null) {
            create.put("msg", fullErrorInfo);
        }
        XAnn.reportByClass(NativeEvents.class, hash, create);
    }
}
