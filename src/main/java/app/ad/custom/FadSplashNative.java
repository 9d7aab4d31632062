/*
 * Loads a splash ad through SplashAd and its FADSplashProxy for the slot's position id. The
 * constructor replaces a zero timeout with 3000 ms, and if the activity is not running it calls
 * listener.onError before throwing. loadAd checks the container and posId, clears the container on
 * the UI thread, and builds SplashAd with an app id from ADShow. It then drives the proxy
 * directly, cancelling any pending AdRequest and starting a new NativeAdLoader request with the
 * proxy's callback. Load failures reach FadSplashLoadListener, which forwards the code and message
 * and logs them.
 */
package app.ad.custom;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.ij.fad.splash.data.FADSplashProxy;
import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.h.ADShow;
import com.umeng.analytics.provb.h.ADSplashListener;
import com.umeng.analytics.provb.h.ao.ASplash;

import app.ad.util.ReportUtil;
import app.ad.http.AdRequest;
import app.ad.http.NativeAdLoader;
import app.ad.model.SplashAd;
import app.ad.model.ErrorInfo;
import app.ad.model.SplashLoadCallback;
import app.ad.data.ReportData;
import app.ad.slot.AdSlot2;

public final class FadSplashNative extends ASplash {
  public int timeoutMs = 0;
  public String posId = "";
  public SplashAd loader;

  public FadSplashNative(Activity activity, View skipContainer,
      int timeoutMs, boolean isStretch, String target,
      ADSplashListener listener, AdSlot2 slot) {
    this.slot = slot;
    this.activity = activity;
    this.skipContainer = skipContainer;
    this.timeoutMs = timeoutMs;
    this.target = target;
    this.listener = listener;
    this.isStretch = isStretch;

    // Zero means no timeout was given; e.g. passing 0 stores 3000.
    if (this.timeoutMs == 0) {
      this.timeoutMs = 3000;
    }

    // Both paths fire: the listener hears the error, and the constructor still throws, so no
    // instance exists afterwards.
    if (!ReportUtil.isActivityValid(this.activity)) {
      if (this.listener != null) {
        this.listener.onError(new ADError(-1,
            "Activity is not running"));
      }

      Exception exception = new Exception("Activity is not running");
      ReportUtil.logError("ad",
          "adsplashTT.precondition", exception);
      throw sneakyThrow(exception);
    }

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

    if (adContainer != null && activity != null) {
      // runOnUiThread runs at once on the UI thread and otherwise posts, so off the UI thread the
      // clearing may happen after the request below starts.
      activity.runOnUiThread(new Runnable() {
        public void run() {
          adContainer.removeAllViews();
        }
      });
    }

    loader =  new SplashAd(activity, skipContainer, ADShow.getInstance()
        .getAppId(activity, 2, target,
            4), posId,
        new FadSplashLoadListener());
    // With no proxy, no request is made and the listener gets no callback.
    FADSplashProxy proxy = loader.proxy;
    if (proxy != null) {
      String proxyPosId = proxy.posId;
      // A null or whitespace-only id goes to proxy.notifyError instead of a request.
      if (proxyPosId != null && proxyPosId.trim().length() != 0) {
        // cancel a pending request before starting a new one
        AdRequest request = proxy.request;
        if (request != null) {
          // The old request is flagged cancelled and its AsyncTask cancelled with interruption
          // allowed before the field is cleared, so at most one request is held by the proxy.
          request.cancelled = true;
          AsyncTask task = request.task;
          if (task != null && !task.isCancelled()) {
            request.task.cancel(true);
          }
          proxy.request = null;
        }
        ReportUtil.logDebug(proxy.tag, "load fad splash begin");
        ReportUtil.postTotal((ReportData) null, proxy.posId, 0);
        // Stored on the proxy so the next loadAd can cancel it.
        proxy.request = NativeAdLoader.loadNativeAd(proxy.posId, proxy.callback);
      } else {
        proxy.notifyError(-1, "pos id is null");
      }
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(
      Throwable thrown) throws T {
    throw (T) thrown;
  }

  public final class FadSplashLoadListener implements
      SplashLoadCallback {
    
    @Override
    public void onFailed(ErrorInfo errorInfo) {
      // errorInfo must be non-null, since its fields are read without a check.
      if (listener != null) {
        listener.onError(new ADError(errorInfo.code, errorInfo.message));
      }

      Exception ex = new Exception(errorInfo.code + "," + errorInfo.message);
      ReportUtil.logError("ad",
          "adsplashTT.onNoAD", ex);
    }
  }
}
