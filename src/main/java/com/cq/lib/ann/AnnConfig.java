package com.cq.lib.ann;

import android.content.Context;

import java.util.Map;

/**
 * What the app tells the analytics layer (see {@link XAnn#init(AnnConfig)}).
 */
public interface AnnConfig {
    Context getContext();

    /** Full Umeng init waits until this is true; before it only preInit runs. */
    boolean hasShownWelcome();

    boolean isReportEnabled();

    String getReportUrl();

    String getChannel();

    /** Parameters sent with every page report. */
    Map<String, String> getCommonParams();

    String getUmengAppKey();
}
