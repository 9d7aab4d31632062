/*
 * Shows a qq.e SplashAD inside a caller's container and turns SDK events into ADSplashListener
 * calls. When isReport is set, it also reports load, exposure, click and error events under type
 * 2. The constructor rejects an activity that is not running by notifying the listener and then
 * throwing. loadAd checks the container and posId, clears the container, creates SplashAD with
 * timeoutMs and calls fetchAndShowIn, which fetches and displays in one step. GdtSplashListener
 * forwards dismiss, present, click and tick events only once splashAd is assigned, and it shows
 * the skip view when the ad appears.
 */
package app.ad.custom;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.h.ADShow;
import com.umeng.analytics.provb.h.ADSplashListener;
import com.umeng.analytics.provb.h.ao.ASplash;

import app.ad.util.ReportUtil;
import app.ad.report.AdReporter;
import app.ad.slot.AdSlot2;

public final class GdtSplashNative extends ASplash {
  public int timeoutMs = 0;
  public String posId = "";
  public com.qq.e.ads.splash.SplashAD splashAd;

  public GdtSplashNative(Activity activity, View skipContainer,
      int timeoutMs, boolean isStretch, String target,
      ADSplashListener listener, AdSlot2 slot) {
    this.slot = slot;
    this.activity = activity;
    this.skipContainer = skipContainer;
    // Passed unchanged to SplashAD, so unlike FadSplashNative a value of 0 is not replaced with a
    // default.
    this.timeoutMs = timeoutMs;
    this.target = target;
    this.listener = listener;
    this.isStretch = isStretch;

    // The listener is notified and the Exception is then thrown unchecked, so the caller sees both
    // and gets no instance.
    if (!ReportUtil.isActivityValid(this.activity)) {
      if (this.listener != null) {
        this.listener.onError(new ADError(-1,
            "Activity is not running"));
      }

      Exception exception = new Exception("Activity is not running");
      ReportUtil.logError("ad",
          "adsplash.precondition", exception);
      throw sneakyThrow(exception);
    }

    this.isReport = ADShow.isRt(this.activity);
    this.posId = this.slot.posId;
  }

  @Override
  public void loadAd(ViewGroup container) {
    this.adContainer = container;

    if (this.adContainer == null) {
      if (listener != null) {
        listener.onError(new ADError(-1, "广告容器不能为null"));
      }
      return;
    }

    if (ReportUtil.isEmptyString(posId)) {
      if (listener != null) {
        listener.onError(new ADError(-1, "广告条ID空"));
      }
      return;
    }

    // The removeAllViews runs at once when already on the UI thread and is posted otherwise.
    if (adContainer != null && activity != null) {
      activity.runOnUiThread(new Runnable() {
        public void run() {
          adContainer.removeAllViews();
        }
      });
    }

    // The field is assigned only when the constructor returns, so any event raised during
    // construction fails the splashAd != null guards and does not reach the listener.
    splashAd = new com.qq.e.ads.splash.SplashAD(activity,
        skipContainer, posId, new GdtSplashListener(), timeoutMs);
    splashAd.fetchAndShowIn(adContainer);
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(
      Throwable thrown) throws T {
    throw (T) thrown;
  }

  public final class GdtSplashListener implements SplashADListener {

    @Override
    public void onADDismissed() {
      // The same splashAd guard is used in every forwarding callback except onNoAD, which forwards
      // whenever a listener exists.
      if (listener != null && splashAd != null) {
        listener.onDismissed();
      }
    }

    @Override
    public void onNoAD(AdError error) {
      // error is read without a null check, so the SDK must pass a non-null AdError here.
      Exception ex = new Exception(error.getErrorCode() + ","
          + error.getErrorMsg());
      ReportUtil.logError("ad",
          "adsplash.onNoAD", ex);

      // 上报统计广点通广告
      if (isReport) {
        AdReporter.reportError(activity, 2,
            posId, error.getErrorMsg());
      }

      if (listener != null) {
        listener.onError(new ADError(error.getErrorCode(), error
            .getErrorMsg()));
      }
    }

    @Override
    public void onADPresent() {
      // 上报统计广点通广告
      if (isReport) {
        AdReporter.reportLoaded(activity, 2,
            posId);
      }

      if (listener != null && splashAd != null) {
        listener.onSuccess();
      }

      // The skip view is made visible only once the ad is actually on screen.
      if (skipContainer != null) {
        skipContainer.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void onADClicked() {
      if (listener != null && splashAd != null) {
        listener.onClicked();
      }

      // 上报统计广点通广告
      if (isReport) {
        AdReporter.reportClick(activity, 2,
            posId);
      }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
      if (listener != null && splashAd != null) {
        listener.onTick(millisUntilFinished);
      }
    }

    @Override
    public void onADExposure() {
      // 上报统计广点通广告
      if (isReport) {
        AdReporter.reportShow(activity, 1,
            2, posId);
      }
    }

    /**
     * The expiry timestamp is not used.
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
    }

  }
}
