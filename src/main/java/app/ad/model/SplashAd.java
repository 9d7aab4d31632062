package app.ad.model;

import android.app.Activity;
import android.view.View;

import com.ij.fad.splash.data.FADSplashProxy;

/**
 * Creates the splash proxy at construction and keeps a reference to it.
 */
public class SplashAd {
    public FADSplashProxy proxy;
    public SplashAd(Activity activity, View skipContainer, String appId, String positionId, SplashLoadCallback callback) {
        this.proxy = new FADSplashProxy(activity, skipContainer, appId, positionId, callback);
    }
}
