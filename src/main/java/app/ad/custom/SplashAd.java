/*
 * Sets up and starts one native splash ad request. The constructor copies its arguments into
 * inherited fields, throws when the activity is not usable, and takes posId from the slot; loadAd
 * then checks the container and posId, clears the container and starts loading with a
 * NativeAdLoadListener that fills adData and renders the ad. adListener turns later click, error
 * and exposure events into listener callbacks and, when isReport is set, reports them.
 */
package app.ad.custom;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.h.ADShow;
import com.umeng.analytics.provb.h.ADSplashListener;
import com.umeng.analytics.provb.h.ao.ASplash;

import app.ad.report.AdReporter;
import app.ad.slot.AdSlot2;
import app.ad.util.ReportUtil;

public final class SplashAd extends ASplash {

    /**
     * 请求的广告数据，仅自渲染广告需要
     */
    public NativeUnifiedADData adData = null;
    /**
     * 自渲染广告加载对象
     */
    public NativeUnifiedAD nativeAd;
    /**
     * Taken from the slot in the constructor; loadAd stops with an error callback while it is
     * empty.
     */
    public String posId = "";

    public SplashAd(Activity activity, View skipView, int fetchDelay, boolean lockImageScaleTypeFitTop,
                    String target, ADSplashListener listener, AdSlot2 slot) {
        this.slot = slot;
        this.activity = activity;
        this.skipContainer = skipView;
        this.target = target;
        this.listener = listener;
        this.isStretch = lockImageScaleTypeFitTop;

        // If the activity is not usable this throws, so the constructor does not complete and
        // isReport and posId are never set.
        checkActivity();
        checkActivity();
        this.isReport = ADShow.isRt(this.activity);
        // slot is dereferenced here, so a null slot makes the constructor throw
        // NullPointerException.
        posId = this.slot.posId;
    }

    /**
     * Tells the listener synchronously on the calling thread, logs, then throws the checked
     * Exception without declaring it.
     */
    public final void checkActivity() {
        if (!ReportUtil.isActivityValid(activity)) {
            // 开发者未传入正确的Activity
            if (listener != null) {
                listener.onError(new ADError(-1, "Activity is not running"));
            }

            Exception ex = new Exception("Activity is not running");
            ReportUtil.logError("ad", "adsplash.precondition", ex);
            // 以非受检方式抛出受检异常
            throw SplashAd.<RuntimeException>sneakyThrow(ex);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts throwing the
     * original checked Exception; the return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }


    @Override
    public final void loadAd(final ViewGroup adContainer) {
        this.adContainer = adContainer;

        //检查入参
        if (adContainer == null) {
            // Unlike the SDK results, these argument errors reach the listener directly on the
            // calling thread.
            if (listener != null) {
                listener.onError(new ADError(-1, "广告容器不能为null"));
            }
            return;
        }

        if (ReportUtil.isEmptyString(posId)) {
            // 传递的广告位ID为空
            if (listener != null) {
                listener.onError(new ADError(-1, "广告条ID空"));
            }
            return;
        }

        if (adContainer != null && activity != null) {
            // runOnUiThread clears at once when loadAd runs on the UI thread and posts the
            // clearing otherwise.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SplashAd.this.adContainer.removeAllViews();
                }
            });
        }

        nativeAd = new NativeUnifiedAD(activity, posId, new NativeAdLoadListener(this));

        if (isReport) {
            // 上报广告请求
            AdReporter.reportRequest(activity, 9, posId);
        }
        // Starts the asynchronous request with a count of 3; the result arrives in
        // NativeAdLoadListener, which keeps one ad.
        nativeAd.loadData(3); // 拉取广告
    }

    /**
     * Set on the chosen ad by NativeAdLoadListener after binding; clicks call the listener
     * directly, while ad errors are posted to the main thread.
     */
    public NativeADEventListener adListener = new NativeADEventListener() {
        @Override
        public void onADClicked() {
            if (listener != null){
                listener.onClicked();
            }

            if (isReport) {
                // 上报广告点击
                AdReporter.reportClick(activity, 9, posId);
            }
        }

        @Override
        public void onADError(final AdError adError) {
            // 记录广告错误
            ReportUtil.logError("ad", "adsplash.onADError", new Exception(adError.getErrorCode() + "," + adError.getErrorMsg()));

            if (isReport) {
                // 上报广告错误
                AdReporter.reportError(activity, 9, posId, adError.getErrorMsg());
            }

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
                    }
                }
            });
        }

        @Override
        public void onADExposed() {
            if (isReport) {
                // 上报广告曝光
                AdReporter.reportExposure(activity, 1, 9, posId);
            }
        }

        @Override
        public void onADStatusChanged() {

        }
    };

}
