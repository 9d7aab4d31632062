// Stand-in for the JD (JadYun) ad SDK: a splash ad.
package com.jd.ad.sdk.imp.splash;

import android.app.Activity;

import com.jd.ad.sdk.imp.JadAd;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;

public class JadSplash extends JadAd {
    public JadSplash(Activity activity, JadPlacementParams params, JadListener listener) {
        super(activity, params, listener);
    }
}
