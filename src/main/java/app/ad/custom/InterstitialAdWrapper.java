/*
 * Wraps an interstitial ad from the ad SDK behind the AInterstitial interface. The constructor
 * checks the activity and builds the SDK ad with video options, and loadAd requests it. The SDK
 * answers through InterstitialAdListener, which forwards load, click, close and error events to
 * the shared ADListener, and also to AdReporter when isReport is set. The listener classes are
 * inner classes, so they read the wrapper's ad, activity, listener and unitId fields directly.
 * loadAd must follow construction, and show or showAsPopupWindow are meant to follow onSuccess
 * unless autoShow already opened the ad as a popup window on receipt.
 */
package app.ad.custom;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.h.ADListener;
import com.umeng.analytics.provb.h.ADShow;
import com.umeng.analytics.provb.h.ao.AInterstitial;
import app.ad.util.ReportUtil;
import app.ad.slot.AdSlot2;
import app.ad.report.AdReporter;

public final class InterstitialAdWrapper extends AInterstitial {
    /**
     * Created only in the constructor; if the activity check there throws, no wrapper exists to
     * hold it.
     */
    public UnifiedInterstitialAD ad;
    public String unitId = "";

    /**
     * Empties any leftover container first, then fails at once with onError when unitId is empty
     * or the SDK ad was not created; otherwise the result arrives later through onADReceive or
     * onNoAD.
     */
    @Override public final void loadAd() {
        try {
            if (container != null) {
                container.removeAllViews();
                container = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(ReportUtil.isEmptyString(unitId)){
            if (listener != null) listener.onError(new ADError(-1, "无普通广告位"));
            return;
        }
        if (ad != null) {
            // The request is reported before loadAD, so the request count also covers loads that
            // later end in onNoAD.
            if(isReport){
                AdReporter.reportRequest(activity, 1, unitId);
            }
            ad.loadAD();
        } else if(listener != null){
            listener.onError(new ADError(-1, "未创建对象"));
        }
    }

    @Override public final void show() {
        if (ad == null) {
            return;
        }
        // The activity overload is used only while the activity is alive; a missing or finishing
        // activity falls back to the no-argument call.
        if (activity != null && !activity.isFinishing()) {
            ad.show(activity);
        } else {
            ad.show();
        }
        // The show is reported right after the call, without waiting for an exposure callback.
        if(isReport){
            AdReporter.reportShow(activity, 1, 1, unitId);
        }
    }

    @Override public final void showAsPopupWindow() {
        if (ad == null) {
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            ad.showAsPopupWindow(activity);
        } else {
            ad.showAsPopupWindow();
        }
        if(isReport){
            AdReporter.reportShow(activity, 1, 1, unitId);
        }
    }

    /**
     * Same teardown as onADClosed but without telling the listener; failures are logged rather
     * than thrown.
     */
    @Override public final void closeAd() {
        try {
            if (ad != null) {
                ad.close();
            }
            if (container != null) {
                container.removeAllViews();
                container = null;
            }
        } catch (Exception e) {
            ReportUtil.logError("ad", "closeAd", e);
        }
    }

    public InterstitialAdWrapper(Activity activity, boolean autoShow, String reportSlotId, ADListener listener, AdSlot2 adSlot) {
        this.slot = adSlot;
        this.activity = activity;
        this.autoShow = autoShow;
        this.listener = listener;
        this.target = reportSlotId;
        // isReport is fixed here, so every later report call checks this one value.
        this.isReport = ADShow.isRt(activity);
        this.unitId = adSlot.posId;
        // On an invalid activity the listener hears the error first, then the checked exception
        // escapes through sneakyThrow before any SDK ad is built.
        if (!ReportUtil.isActivityValid(this.activity)) {
            if (listener != null) {
                listener.onError(new ADError(-1, "Activity is not running"));
            }
            final Exception e = new Exception("Activity is not running");
            ReportUtil.logError("ad", "adinterstitial.precondition", e);
            throw sneakyThrow(e);
        }
        ad = new UnifiedInterstitialAD(activity, unitId, new InterstitialAdListener());
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.build();
        VideoOption videoOption = builder.setAutoPlayMuted(true)
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setDetailPageMuted(false)
                .build();
        // The auto-play policy read back from this same videoOption feeds getNetworkType; with
        // ALWAYS it yields 1 without querying connectivity.
        ad.setVideoOption(videoOption);
        // 这里的设置必须与setVideoOption中的设置一致
        ad.setVideoPlayPolicy(getNetworkType(videoOption.getAutoPlayPolicy(), this.activity));
    }

    // 根据自动播放策略和当前网络得出视频播放策略
    public static int getNetworkType(int policy, Context context){
        // Maps the policy to a play-policy code: ALWAYS gives 1; WIFI gives 1 when Wi-Fi is
        // connected and 2 otherwise; NEVER gives 2. Any other policy, or an exception while
        // reading connectivity (for example a null context), gives 0.
        if (policy == VideoOption.AutoPlayPolicy.ALWAYS) {
            return 1;
        } else if (policy == VideoOption.AutoPlayPolicy.WIFI) {
            try {
                ConnectivityManager connect = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = connect.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (network != null && network.isConnected()) {
                    return 1;
                } else {
                    return 2;
                }
            } catch (Exception e) {
                return 0;
            }
        } else if (policy == VideoOption.AutoPlayPolicy.NEVER) {
            return 2;
        }
        return 0;
    }

    // 不声明地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so a checked exception is thrown
        // without a throws clause; the method never returns, and its return type only lets callers
        // write throw sneakyThrow(e).
        throw (T) thrown;
    }

    public final class InterstitialAdListener implements UnifiedInterstitialADListener {
        /**
         * The click is forwarded to the listener first and reported second.
         */
        @Override
        public final void onADClicked() {
            if (listener != null) {
                listener.onClicked();
            }
            if (isReport) {
                AdReporter.reportClick(activity, 1, unitId);
            }
        }

        @Override
        public final void onADLeftApplication() {
        }

        /**
         * The listener is told first, then the SDK ad is closed and the container emptied; cleanup
         * errors are only printed.
         */
        @Override
        public final void onADClosed() {
            if (listener != null) {
                listener.onClose();
            }
            try {
                if (ad != null) {
                    ad.close();
                }
                if (container != null) {
                    container.removeAllViews();
                    container = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onADOpened() {
        }

        @Override
        public final void onADExposure() {
        }

        /**
         * Order matters: report the load, attach the video listener for pattern type 2, auto-show
         * as a popup window, then call onSuccess. With autoShow the listener therefore hears of
         * success only after the ad is already showing.
         */
        @Override
        public final void onADReceive() {
            if (isReport) {
                AdReporter.reportLoaded(activity, 1, unitId);
            }
            if (ad.getAdPatternType() == 2) {
                //设置视频播放的状态回调
                ad.setMediaListener(new InterstitialVideoListener());
            }
            if (autoShow && ad != null) {
                if (activity != null && !activity.isFinishing()) {
                    ad.showAsPopupWindow(activity);
                } else {
                    ad.showAsPopupWindow();
                }
            }
            if (listener != null && ad != null) {
                listener.onSuccess();
            }
        }

        @Override
        public final void onVideoCached() {
        }

        @Override
        public final void onNoAD(AdError error) {
            // The SDK error code and message pass unchanged into the log, the report and the
            // listener's ADError.
            ReportUtil.logError("ad", "adinterstitial.onNoAD", new Exception(error.getErrorCode() + ","  + error.getErrorMsg()));
            if (isReport) {
                AdReporter.reportError(activity, 1, unitId, error.getErrorMsg());
            }
            if (listener != null) {
                listener.onError(new ADError(error.getErrorCode(), error.getErrorMsg()));
            }
        }
    }

    /**
     * Every callback is empty; an instance is attached only by onADReceive for pattern type 2, to
     * fill the SDK's media listener slot.
     */
    public final class InterstitialVideoListener implements UnifiedInterstitialMediaListener {
        @Override
        public final void onVideoInit() {
        }

        @Override
        public final void onVideoLoading() {
        }

        @Override
        public final void onVideoReady(long duration) {
        }

        @Override
        public final void onVideoStart() {
        }

        @Override
        public final void onVideoPause() {
        }

        @Override
        public final void onVideoComplete() {
        }

        @Override
        public final void onVideoError(AdError error) {
        }

        @Override
        public final void onVideoPageOpen() {
        }

        @Override
        public final void onVideoPageClose() {
        }
    }


}
