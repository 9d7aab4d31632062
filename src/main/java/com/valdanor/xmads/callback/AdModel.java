/*
 * Base ad model for one ad source. It holds shared state (a weakly held result callback, the
 * application context, an app key and landscape flags) and declares load, show and lifecycle hooks
 * for splash, reward, full-screen, draw, feed, content and banner ads. In this class those hooks
 * have empty bodies, except that two of them record landscape flags and showContentView returns
 * null. Results reach the host only through showAdCallBack, which needs setCallback to have been
 * called first.
 */
package com.valdanor.xmads.callback;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valdanor.xmads.adbean.XMAdHolder;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMContentNative;
import com.valdanor.xmads.inter.XMDrawNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMFullScreenNative;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;

import java.lang.ref.WeakReference;

public class AdModel {
    /**
     * Held weakly so this model does not keep the listener alive. It is null until setCallback is
     * called, and once the listener is collected showAdCallBack only logs.
     */
    public WeakReference<AdCallback> callback = null;
    public String modeName;
    public boolean bRewardAdLandscape;
    public boolean bFullAdLandscape;
    public Context mContext;
    public String appID;

    public AdModel() {

    }

    public void setCallback(AdCallback call) {
        callback = new WeakReference<>(call);
    }

    public void initActivity(Activity activity) {
        // Keeps the application context rather than the activity, so the model does not hold the
        // activity.
        mContext = activity.getApplicationContext();
    }

    public void initApplication(Context context, String appId, String appKey) {
        this.appID = appKey;
    }

    public void loadSplashAd(String posid, Activity activity, ViewGroup view, XMSplashNative.LoadSplashListener listener) {

    }

    public void showSplashAd(Activity activity, ViewGroup view, XMSplashNative.ShowSplashListener listener) {

    }

    public void showSplashAd(FragmentActivity activity, ViewGroup view, XMSplashNative.ShowSplashListener listener) {

    }

    public void loadRewardAd(boolean scene, String posid, String extra, Activity activity, XMRewardNative.LoadRewardListener loadRewardListener) {
        // Only records the requested orientation, which stays set until the next loadRewardAd
        // call.
        bRewardAdLandscape = scene;
    }

    public void showRewardAd(Activity activity, XMRewardNative.ShowRewardListener showRewardListener) {

    }

    public void loadFullScreenAd(String posid, boolean scene, Activity activity, XMFullScreenNative.LoadFullScreenListener listener) {
        // Records the full-screen orientation, kept apart from the reward flag.
        bFullAdLandscape = scene;
    }

    public void showFullScreenAd(Activity activity, XMFullScreenNative.ShowFullScreenListener listener) {

    }

    public void loadDrawAd(String posid, Activity activity, int num, XMDrawNative.LoadDrawListener listener) {

    }

    public void showDrawAd(Activity activity, ViewGroup viewGroup, XMDrawNative.ShowDrawListener listener) {

    }

    public void loadFeedInfoAd(String posid, Activity activity, int num, int orition, XMFeedInfoNative.LoadFeedListener listener) {

    }


    /**
     * Returns null in this class, so callers must handle a null Fragment.
     */
    public Fragment showContentView(Activity activity, String posid, XMContentNative.ShowContentListener listener) {
        return null;
    }

    public void loadFeedNativeAd(String posid, Activity activity, int num, XMFeedInfoNative.LoadFeedListener loadBannerListener) {

    }

    public void showBannerView(Activity activity, ViewGroup container, String posid, XMBannerNative.ShowBannerListener listener) {


    }

    public void removeBannerView(ViewGroup container) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    /**
     * Hands a result to the registered listener, or logs and drops it when none was set or it was
     * collected.
     */
    public void showAdCallBack(int error, String errorInfo, XMAdHolder holder) {
        if (callback == null || callback.get() == null) {
            Log.e("xmad", "callback is null");
            return;
        }

        if (callback != null && callback.get() != null) {
            // negative codes are reported as their absolute value
            if (error < 0) {
                // For example, -3 arrives as 3 (HAS_NO_ADS), while 0 or 2 pass unchanged.
                // Integer.MIN_VALUE stays negative because negating it overflows.
                callback.get().callResult(-error, errorInfo, holder);
            } else
                callback.get().callResult(error, errorInfo, holder);
        }
    }

    public void showAdCallBack(int error, String errorInfo) {
        // Passes a null holder, so listeners must accept null.
        showAdCallBack(error, errorInfo, null);
    }

    /**
     * Receives the result code, its text and the ad holder, which is null when the two-argument
     * showAdCallBack is used.
     */
    public interface AdCallback {
        void callResult(int Result, String errorInfo, XMAdHolder holder);
    }
}
