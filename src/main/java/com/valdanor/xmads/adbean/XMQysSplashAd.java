/*
 * Creates a splash ad through the SDK's QYSplashAd in the given container and forwards the SDK
 * listener events to an AdModel.AdCallback. The ad slot ID is read from SpHelper under
 * SPLASH_POSID, and an empty string is used when it is absent. Each instance builds the ad once:
 * showAd returns true on the first call and false afterwards. Every event goes through
 * showAdCallBack with a null holder.
 */
package com.valdanor.xmads.adbean;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.quys.libs.open.QYSplashAd;
import com.quys.libs.open.QYSplashListener;
import com.valdanor.xmads.callback.AdModel;
import com.valdanor.xmads.utils.SpHelper;

/**
 * @Description: QY 开屏广告 对象类
 */
public class XMQysSplashAd {
    /**
     * Stays null until the first showAd call. Once it is set, later showAd calls are refused.
     */
    public QYSplashAd mSplashAd = null;


    public boolean showAd(Activity context, ViewGroup containner, AdModel.AdCallback callback) {


        // This guard stops a second call from building another ad or replacing the callback. To
        // show a new splash, a new instance is needed.
        if (null == mSplashAd) {
            mSplashAd = new QYSplashAd(context,
                    containner,
                    SpHelper.getInstance(context).getString("SPLASH_POSID", ""), //广告位ID
                    new QYSplashListener() {
                        //广告关闭后消失
                        public void onAdDismissed() {
                            // Dismissal reports code 2, the same code used for a click.
                            showAdCallBack(2, "splash onAdShowEnd", callback);
                        }
                        //广告展示出错
                        public void onAdError(int i, String s) {

                            // Errors report code 1, with the SDK code and text joined by colons,
                            // as in "splash error:5:timeout".
                            showAdCallBack(1, "splash error:" + i + ":" + s, callback);
                        }
                        //广告点击时调用
                        public void onAdClick() {
                            showAdCallBack(2, "splash onAdClicked", callback);

                        }
                        //广告加载完毕
                        public void onAdReady() {
                            // Readiness is the only event that uses code 0.
                            showAdCallBack(0, "splash onADLoaded", callback);
                        }
                    });

            // The container is made visible right after the ad object is constructed, before any
            // SDK event arrives.
            containner.setVisibility(View.VISIBLE);
            return true;
        } else {
            return false;
        }

    }


    private void showAdCallBack(int code, String msg, AdModel.AdCallback callback) {
        callback.callResult(code, msg, null);
    }

}
