/*
 * Wraps a template reward video ad from the qq.e SDK behind the ARewardNative contract. It
 * forwards load, click, close and completion events to an ADRewardListener and, when isReport is
 * set, reports request, load, show, click and error events under type 15. loadAd builds a fresh ad
 * and listener and resets the counters. ExpressAdListener callbacks then set expressLoaded and
 * either notify the listener or schedule retryRunnable on the shared Handler. A failed load is
 * retried every retryDelayMs until loadCount reaches 3, and then the error goes to the listener.
 */
package app.ad.custom;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.h.ADRewardListener;
import com.umeng.analytics.provb.h.ADShow;
import com.umeng.analytics.provb.h.ao.ARewardNative;

import app.ad.util.ReportUtil;
import app.ad.report.AdReporter;
import app.ad.slot.AdSlot2;

import java.util.Date;

public final class ExpressRewardNative extends ARewardNative {
  /**
   * Replaced on each loadAd; retryRunnable reloads whichever instance is current at that moment.
   */
  public ExpressRewardVideoAD expressAd;
  public String posId = "";
  /**
   * Set by onAdLoaded and cleared at the start of each loadAd; showAd and getExpireTimestamp both
   * require it.
   */
  public boolean expressLoaded;
  public String sessionKey;
  public long loadTimestamp;

  /**
   * Counts load attempts in the current cycle. loadAd sets it to 1 and each retry increments it
   * before loading, so a cycle makes three attempts: the first fails at 1, the retry fails at 2,
   * and the next retry fails at 3, which stops retrying.
   */
  public int loadCount = 1;
  /**
   * The no-argument Handler binds to the constructing thread's Looper, so construction must happen
   * on a thread that has one, and retries run on that thread.
   */
  public Handler handler = new Handler();
  public long retryDelayMs = 20000;
  /**
   * Reloads the existing ad object rather than building a new one, so the same listener and posId
   * are kept; if the activity is gone or no ad has been built, it only logs.
   */
  public Runnable retryRunnable = new Runnable() {
    @Override
    public void run() {
      if (ReportUtil.isActivityValid(activity)) {
        if (expressAd != null) {
          loadCount++;
          ReportUtil.logInfo("ad",
              "nativeLoadCount:" + loadCount);

          // 上报统计模板广告
          if (isReport) {
            AdReporter.reportRequest(activity, 15, posId);
          }
          expressAd.loadAD();
        } else {
          ReportUtil.logInfo("ad", "no invalid pos id");
        }
      } else {
        ReportUtil.logInfo("ad", "no invalid activiy");
      }
    }
  };

  /**
   * Throws the Exception unchecked when the activity is not running, so the caller gets no
   * instance, and the listener is not notified first.
   */
  public ExpressRewardNative(Activity activity, String target,
      ADRewardListener listener, AdSlot2 slot) {
    this.slot = slot;
    this.activity = activity;
    this.listener = listener;
    this.target = target;

    if (!ReportUtil.isActivityValid(this.activity)) {
      Exception exception = new Exception("Activity is not running");
      ReportUtil.logError("ad",
          "adrewardnative.precondition", exception);
      throw sneakyThrow(exception);
    }

    this.isReport = ADShow.isRt(this.activity);
    this.posId = slot.posId;
  }

  /**
   * The SDK expiry is on the elapsedRealtime clock, and adding the gap between the wall clock and
   * elapsedRealtime turns it into a wall-clock Date; e.g. wall 1,000,000, elapsed 5,000, expiry
   * 65,000 gives 1,060,000, one minute ahead. Returns null before a successful load.
   */
  @Override
  public Date getExpireTimestamp() {
    if (expressAd != null && expressLoaded) {
      long timestamp = System.currentTimeMillis()
          + expressAd.getExpireTimestamp() - SystemClock.elapsedRealtime();
      return new Date(timestamp);
    }
    return null;
  }

  @Override
  public void loadAd() {
    // 先停止加载
    handler.removeCallbacks(retryRunnable);

    // 判断Activity是否还存在
    if (!ReportUtil.isActivityValid(activity)) {
      if (listener != null) {
        listener.onError(new ADError(-1,
            "Activity is not running"));
      }
      return;
    }

    expressLoaded = false;
    loadCount = 1;
    handler.removeCallbacks(retryRunnable);
    expressAd = new ExpressRewardVideoAD(activity, posId,
        new ExpressAdListener());
    // 上报统计模板广告
    if (isReport) {
      AdReporter.reportRequest(activity, 15, posId);
    }
    expressAd.loadAD();
  }

  @Override
  public boolean showAd() {
    // Plays only after a successful load when the SDK reports VALID; any other validity state or
    // an exception from the SDK returns false.
    if (expressLoaded && expressAd != null) {
      try {
        VideoAdValidity adValidity = expressAd.checkValidity();
        switch (adValidity) {
        case VALID:
          expressAd.showAD(null);
          // 上报统计广告
          if (isReport) {
            AdReporter.reportShow(activity, 1, 15, posId);
          }
          return true;
        default:
          break;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(
      Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Inner, not static, because every callback reads and writes the enclosing instance's fields.
   */
  public final class ExpressAdListener implements
      ExpressRewardVideoAdListener {

    @Override
    public void onAdLoaded() {
      expressLoaded = true;

      // 上报统计模板广告
      if (isReport) {
        AdReporter.reportLoaded(activity, 15, posId);
      }

      // Stops a pending retry so it does not reload over the ad that just loaded.
      handler.removeCallbacks(retryRunnable);

      sessionKey = "k_" + System.currentTimeMillis();
      loadTimestamp = System.currentTimeMillis();

      if (listener != null) {
        listener.onSuccess();
      }
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onShow() {
      ReportUtil.logByMode("ad", "模板视频显示");
    }

    @Override
    public void onExpose() {
      ReportUtil.logByMode("ad", "模板视频曝光");
    }

    @Override
    public void onClick() {
      // 上报统计模板广告
      if (isReport) {
        AdReporter.reportClick(activity, 15, posId);
      }

      if (listener != null) {
        listener.onClicked();
      }
    }

    @Override
    public void onClose() {
      if (listener != null) {
        listener.onClose();
      }
    }

    @Override
    public void onVideoComplete() {
      ReportUtil.logByMode("ad", "模板视频播放完成");

      if (listener != null) {
        listener.onComplete();
      }
    }

    @Override
    public void onError(AdError error) {
      // Replaces a null error so the getErrorCode and getErrorMsg calls below can run.
      if (error == null) error = new AdError(-1, "曝光错误");
      handler.removeCallbacks(retryRunnable);

      // 上报统计模板广告
      if (isReport) {
        AdReporter.reportError(activity, 15, posId,
            error.getErrorMsg());
      }

      // The third failed attempt ends the cycle and reports to the listener; earlier failures only
      // schedule retryRunnable.
      if (loadCount >= 3) {
        if (listener != null) {
          listener.onError(new ADError(error.getErrorCode(),
              error.getErrorMsg()));
        }

        Exception exception1 = error == null ? new Exception("曝光错误")
            : new Exception(error.getErrorCode() + ","
                + error.getErrorMsg());
        ReportUtil.logError("ad",
            "adrewardnative.onADError", exception1);
      } else {
        // 重试
        handler.postDelayed(retryRunnable, retryDelayMs);
      }
    }
  }
}
