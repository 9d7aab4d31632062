/*
 * Loads and shows a qq.e RewardVideoAD for a slot whose posId may hold several ids joined by "-",
 * which are tried in order. loadAd splits them into posIds and starts with the first id. When the
 * ad has not loaded yet, RewardAdListener.onError moves to the next id and loads it at once. When
 * no ids are left, it resets to the first id and schedules retryRunnable after retryDelayMs. After
 * the ad has loaded, errors are passed straight to the listener. showAd plays only while the ad is
 * unplayed and more than a second from expiry.
 */
package app.ad.custom;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.h.ADRewardListener;
import com.umeng.analytics.provb.h.ADShow;
import com.umeng.analytics.provb.h.ao.ARewardNative;

import app.ad.util.ReportUtil;
import app.ad.report.AdReporter;
import app.ad.slot.AdSlot2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class RewardVideoNative extends ARewardNative {
  /**
   * Ids parsed from slot.posId in order; null when the slot id is empty.
   */
  public List<String> posIds;
  public RewardVideoAD rewardAd;
  /**
   * Id currently being loaded, or "" when none is left; reports use it as well.
   */
  public String posId = "";
  public boolean loaded;

  /**
   * Counts passes over the id list, not single attempts. With "a-b": a fails and b is tried, b
   * fails and a retry is scheduled; the retry sets 2 and runs the list again; the next retry sets
   * 3 and loads a, whose failure ends the cycle.
   */
  public int loadCount = 1;
  public Handler handler = new Handler();
  public long retryDelayMs = 20000;
  /**
   * Reloads the current rewardAd, which onError has already rebuilt for the first id before
   * posting this runnable.
   */
  public Runnable retryRunnable = new Runnable() {
    @Override
    public void run() {
      if (ReportUtil.isActivityValid(activity)) {
        if (rewardAd != null) {
          loadCount++;
          ReportUtil.logInfo("ad",
              "rewardLoadCount:" + loadCount);

          // 上报统计广点通广告
          if (isReport) {
            AdReporter.reportRequest(activity, 8, posId);
          }
          rewardAd.loadAD();
        }
      } else {
        ReportUtil.logInfo("ad", "no invalid activiy");
      }
    }
  };

  /**
   * Notifies the listener and then throws unchecked when the activity is not running; posId is
   * left for loadAd to derive.
   */
  public RewardVideoNative(Activity activity, String target,
      ADRewardListener listener, AdSlot2 slot) {
    this.slot = slot;
    this.activity = activity;
    this.listener = listener;
    this.target = target;

    if (!ReportUtil.isActivityValid(this.activity)) {
      if (this.listener != null) {
        this.listener.onError(new ADError(-1,
            "Activity is not running"));
      }

      Exception exception = new Exception("Activity is not running");
      ReportUtil.logError("ad",
          "adrewardnative.precondition", exception);
      throw sneakyThrow(exception);
    }

    isReport = ADShow.isRt(activity);
  }

  /**
   * Converts the SDK's elapsedRealtime-based expiry to a wall-clock Date; returns null until a
   * load succeeds.
   */
  @Override
  public Date getExpireTimestamp() {
    if (loaded && rewardAd != null) {
      long timestamp = System.currentTimeMillis()
          + rewardAd.getExpireTimestamp() - SystemClock.elapsedRealtime();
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

    loaded = false;
    loadCount = 1;
    handler.removeCallbacks(retryRunnable);

    posId = "";
    String slotPosId = slot.posId;
    if (!TextUtils.isEmpty(slotPosId)) {
      // several position ids separated by "-", tried in order
      String[] ids = slotPosId.split("-");
      // Copied into an ArrayList so indexOf can locate the current id later; e.g. "a-b-c" gives
      // [a, b, c] and starts with a.
      posIds = new ArrayList<String>(Arrays.asList(ids));
      posId = posIds.get(0);
    } else {
      posIds = null;

      Exception ex = new Exception("1->8-> null");
      ReportUtil.logError("ad", "激励视频广告ID空", ex);
    }

    // When the slot id is empty, the ad is still built and requested with posId set to "".
    rewardAd = new RewardVideoAD(activity, posId, new RewardAdListener());
    // 上报统计广点通广告
    if (isReport) {
      AdReporter.reportRequest(activity, 8, posId);
    }
    rewardAd.loadAD();
  }

  @Override
  public boolean showAd() {

    // Logs and refuses when the activity is gone, before looking at ad state.
    if (!ReportUtil.isActivityValid(activity)) {
      Exception ex = new Exception("Activity is not running");
      ReportUtil.logError("ad",
          "adrewardnative.show", ex);
      return false;
    }

    if (loaded && rewardAd != null && !rewardAd.hasShown()) {
      long currentTime = SystemClock.elapsedRealtime();
      long delta = 1000;
      // Both values are on the elapsedRealtime clock, and a one-second margin is kept; e.g. an
      // expiry of 60,000 and a current time of 59,500 fails because 59,500 is not below 59,000, so
      // nothing is shown.
      if (currentTime < rewardAd.getExpireTimestamp() - delta) {
        rewardAd.showAD();

        // 上报统计广点通广告
        if (isReport) {
          AdReporter.reportShow(activity, 1, 8, posId);
        }
        return true;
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
   * Inner, not static, because every callback reads and writes the enclosing instance's fields,
   * and onError builds new instances of itself.
   */
  public final class RewardAdListener implements RewardVideoADListener {

    @Override
    public void onADLoad() {
      loaded = true;
      // Stops a pending retry so it does not reload over the ad that just loaded.
      handler.removeCallbacks(retryRunnable);

      // 上报统计广点通广告
      if (isReport) {
        AdReporter.reportLoaded(activity, 8, posId);
      }

      if (listener != null) {
        listener.onSuccess();
      }
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onADShow() {
      ReportUtil.logByMode("ad", "激励广告显示");
    }

    @Override
    public void onADExpose() {
      ReportUtil.logByMode("ad", "激励广告曝光");
    }

    @Override
    public void onADClick() {
      if (listener != null) {
        listener.onClicked();
      }

      // 上报统计广点通广告
      if (isReport) {
        AdReporter.reportClick(activity, 8, posId);
      }
    }

    @Override
    public void onVideoComplete() {
      ReportUtil.logByMode("ad", "激励广告播放完成");

      if (listener != null) {
        listener.onComplete();
      }
    }

    @Override
    public void onADClose() {
      if (listener != null) {
        listener.onClose();
      }
    }

    @Override
    public void onError(AdError error) {
      // Replaces a null error so the getErrorCode and getErrorMsg calls below can run.
      if (error == null) error = new AdError(-1, "曝光错误");
      // 上报统计广点通广告
      if (isReport) {
        AdReporter.reportError(activity, 8, posId,
            error.getErrorMsg());
      }

      // An error after a successful load is passed straight to the listener without switching ids
      // or retrying.
      if (loaded) {
        Exception ex = error == null ? new Exception("曝光错误") : new Exception(
            error.getErrorCode() + "," + error.getErrorMsg());
        ReportUtil.logError("ad", "adrewardnative.onADError",
            ex);

        if (listener != null) {
          listener.onError(new ADError(error.getErrorCode(), error
              .getErrorMsg()));
        }
      } else {
        // A third pass has failed, so the cycle ends and the error goes to the listener.
        if (loadCount >= 3) {
          Exception ex = new Exception(error.getErrorCode() + ","
              + error.getErrorMsg());
          ReportUtil.logError("ad",
              "adrewardnative.onADError", ex);
          handler.removeCallbacks(retryRunnable);
          if (listener != null) {
            listener.onError(new ADError(error.getErrorCode(),
                error.getErrorMsg()));
          }
        } else {
          // switch to the next position id, if there is one
          if (!TextUtils.isEmpty(posId) && posIds != null) {
            // The next id is found by the first position of the current id; the last id, or an id
            // not in the list, leaves posId empty.
            int index = posIds.indexOf(posId);
            if (index >= 0 && index < posIds.size() - 1) {
              posId = posIds.get(index + 1);
            } else {
              posId = "";
            }
          } else {
            posId = "";
          }

          if (!TextUtils.isEmpty(posId)) {
            loaded = false;
            handler.removeCallbacks(retryRunnable);
            Exception ex = new Exception(error.getErrorCode()
                + "," + error.getErrorMsg() + " next:"
                + posId);
            ReportUtil.logError("ad",
                "adrewardnative.onADError", ex);

            // Takes the slot's appId when present and otherwise asks ADShow; this constructor
            // takes the app id along with the position id.
            String appId = ReportUtil.isEmptyString(slot.appId)
                ? ADShow.getInstance().
                    getAppId(activity,
                        8,
                        target,
                        1)
                : slot.appId;
            rewardAd = new RewardVideoAD(activity, appId, posId,
                new RewardAdListener());

            // 上报统计广点通广告
            if (isReport) {
              AdReporter.reportRequest(activity,
                  8, posId);
            }
            rewardAd.loadAD();
          } else {
            handler.removeCallbacks(retryRunnable);
            // Every id in this pass has failed, so the whole list is retried after retryDelayMs.
            handler.postDelayed(retryRunnable, retryDelayMs);

            if (posIds != null && posIds.size() > 0) {
              // posId returns to the first id, and rewardAd is rebuilt for it so the retry loads
              // the first id again.
              posId = posIds.get(0);
              rewardAd = new RewardVideoAD(activity, posId, new RewardAdListener());
            }
          }
        }
      }
    }
  }
}
