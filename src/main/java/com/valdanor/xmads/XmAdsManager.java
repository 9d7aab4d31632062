/*
 * Routes ad requests to AdModel instances, one per ad mode, inside a singleton. initApplication
 * builds a model for each enabled mode in a fixed order, initialises it with the application
 * context, app name and appKey, and reports one AdsInfo per model. Each load-style call picks a
 * model by adType through load, which records the model under posId and stores the ids in
 * SpHelper. Each show-style call finds the model for posId through loaded, so a show works only
 * after a load with the same posId and a supported adType. Failures are reported as NOT_SUPPORT or
 * HAS_NO_ADS to the shared callback and to the listener.
 */
package com.valdanor.xmads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valdanor.xmads.adbean.XMAdHolder;
import com.valdanor.xmads.adbean.XMAvailableMode;
import com.valdanor.xmads.admodel.AqyAdModel;
import com.valdanor.xmads.admodel.CsjAdModel;
import com.valdanor.xmads.admodel.FSAdModel;
import com.valdanor.xmads.admodel.GDTAdModel;
import com.valdanor.xmads.admodel.KsAdModel;
import com.valdanor.xmads.admodel.QysAdModel;
import com.valdanor.xmads.callback.AdModel;
import com.valdanor.xmads.constant.XMADConfig;
import com.valdanor.xmads.inter.AdsManager;
import com.valdanor.xmads.inter.XMBannerNative;
import com.valdanor.xmads.inter.XMContentNative;
import com.valdanor.xmads.inter.XMDrawNative;
import com.valdanor.xmads.inter.XMFeedInfoNative;
import com.valdanor.xmads.inter.XMFullScreenNative;
import com.valdanor.xmads.inter.XMGetInfoCallback;
import com.valdanor.xmads.inter.XMRewardNative;
import com.valdanor.xmads.inter.XMSplashNative;
import com.valdanor.xmads.utils.AppUtils;
import com.valdanor.xmads.utils.SpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mediation layer: one AdModel per enabled ad mode ("ks", "csj", "gdt", "fs", "qys", "aqy"),
 * each set up with appKey, the mode's app id. A load goes to the model its adType names, which
 * is then remembered for its posId (the mode's position id) for the show calls. Before a load the
 * position ids are stored (SpHelper) as KIND_POSID = posId and KIND_XMPOSID = params (the XM
 * position id the tracking posts name); XMID is the appId given to initApplication.
 */
public class XmAdsManager implements AdsManager {
    /**
     * Created lazily in getInstance while holding the class lock.
     */
    private static XmAdsManager instance;

    /**
     * Stays empty until initApplication stores appId here.
     */
    private String xmId = "";
    /**
     * Insertion order is kept, so models are initialised, given the callback and listed in infos
     * in the order of the checks in initApplication.
     */
    private final Map<String, AdModel> models = new LinkedHashMap<>();
    /**
     * Maps a posId to the model of the most recent load with that posId; a later load with another
     * adType replaces the entry.
     */
    private final Map<String, AdModel> byPosId = new HashMap<>();
    /**
     * Rebuilt by each initApplication; the same list is handed to both info callbacks.
     */
    private final List<AdsInfo> infos = new ArrayList<>();
    /**
     * The shared callback, pushed to the models in setCallback and again in initActivity.
     */
    private AdModel.AdCallback callback;

    public static synchronized XmAdsManager getInstance() {
        if (instance == null) {
            instance = new XmAdsManager();
        }
        return instance;
    }

    public String getXMID() {
        return xmId;
    }

    @Override
    public void initApplication(Context context, String appId, String appKey, XMAvailableMode mode, XMGetInfoCallback callback) {
        xmId = appId;
        // Clearing first makes a repeated initApplication replace the models and the info list
        // rather than add to them.
        models.clear();
        infos.clear();
        if (mode.isKsEnable()) models.put("ks", new KsAdModel());
        if (mode.isCsjEnable()) models.put("csj", new CsjAdModel());
        if (mode.isGdtEnable()) models.put("gdt", new GDTAdModel());
        if (mode.isFsEnable()) models.put("fs", new FSAdModel());
        if (mode.isQysEnable()) models.put("qys", new QysAdModel());
        if (mode.isAqyEnable()) models.put("aqy", new AqyAdModel());
        // Models receive the application context, not the context that was passed in.
        Context app = context.getApplicationContext();
        String appName = AppUtils.getAppName(app);
        for (AdModel model : models.values()) {
            model.initApplication(app, appName, appKey);
            AdsInfo info = new AdsInfo();
            info.setModeName(model.modeName);
            // The AdsInfo app id is appKey, which every model also receives; appId only becomes
            // the XMID.
            info.setAppID(appKey);
            info.setAppName(appName);
            infos.add(info);
        }
        // Runs synchronously after every model is initialised; with no mode enabled, it receives
        // an empty list.
        if (callback != null) callback.onGetInfo(infos);
    }

    @Override
    public void initActivity(Activity activity) {
        initActivity(activity, null);
    }

    @Override
    public void initActivity(Activity activity, XMGetInfoCallback callback) {
        // Depends on initApplication having run first; before that there are no models and the
        // callback receives an empty list.
        for (AdModel model : models.values()) {
            model.initActivity(activity);
            // Re-applying the callback covers a setCallback that ran before initApplication, when
            // there were no models to receive it.
            if (this.callback != null) model.setCallback(this.callback);
        }
        if (callback != null) callback.onGetInfo(infos);
    }

    @Override
    public void setCallback(AdModel.AdCallback callback) {
        // Kept so that load and loaded can report errors, and so that initActivity can pass it to
        // the models later.
        this.callback = callback;
        for (AdModel model : models.values()) model.setCallback(callback);
    }

    /** The model of adType, remembered for posId after storing the ids of this kind of load. */
    private AdModel load(String adType, String kind, String posId, String params, Context context) {
        // adType must match a mode key exactly; a mode that was not enabled at init gives null.
        AdModel model = models.get(adType);
        if (model != null) {
            // The posId is recorded before the model's own load runs, so even a load that later
            // fails leaves posId mapped to this model.
            byPosId.put(posId, model);
            SpHelper sp = SpHelper.getInstance(context);
            // Example: kind "SPLASH" stores SPLASH_POSID = posId and SPLASH_XMPOSID = params, with
            // a null params stored as "". Each kind keeps only the latest ids.
            sp.putString(kind + "_POSID", posId);
            sp.putString(kind + "_XMPOSID", params == null ? "" : params);
        } else if (callback != null) {
            // The callers also report NOT_SUPPORT to their own listener, so one unsupported type
            // can reach both the shared callback and the listener.
            callback.callResult(XMADConfig.NOT_SUPPORT, "not support " + adType, null);
        }
        return model;
    }

    /**
     * This only looks up the map; it does not check that the model's load succeeded.
     */
    private AdModel loaded(String posId) {
        AdModel model = byPosId.get(posId);
        if (model == null && callback != null) callback.callResult(XMADConfig.HAS_NO_ADS, "no ad loaded for " + posId, null);
        return model;
    }

    @Override
    public void loadSplashAds(String posId, String params, Activity activity, ViewGroup adView, String adtype) {
        // Overloads without a listener pass null through to the model.
        loadSplashAds(posId, params, activity, adView, adtype, null);
    }

    @Override
    public void loadSplashAds(String posId, String params, Activity activity, ViewGroup adView, String adtype, XMSplashNative.LoadSplashListener listener) {
        AdModel model = load(adtype, "SPLASH", posId, params, activity);
        // The activity is also the context SpHelper uses to store the ids.
        if (model != null) model.loadSplashAd(posId, activity, adView, listener);
        else if (listener != null) listener.onSplashError(XMADConfig.NOT_SUPPORT, "not support " + adtype);
    }

    @Override
    public void showSplashAds(String posId, Activity activity, ViewGroup viewGroup, XMSplashNative.ShowSplashListener listener) {
        AdModel model = loaded(posId);
        // posId is only used to choose the model; the show call itself passes no posId to it.
        if (model != null) model.showSplashAd(activity, viewGroup, listener);
        else if (listener != null) listener.onSplashError(XMADConfig.HAS_NO_ADS, "no ad loaded for " + posId);
    }

    @Override
    public void showSplashAds(String posId, Activity activity, ViewGroup viewGroup) {
        showSplashAds(posId, activity, viewGroup, null);
    }

    @Override
    public void showSplashAds(String posId, FragmentActivity activity, ViewGroup viewGroup, XMSplashNative.ShowSplashListener listener) {
        // Java chooses this overload at compile time when the argument's static type is
        // FragmentActivity; the routing is the same as for Activity.
        AdModel model = loaded(posId);
        if (model != null) model.showSplashAd(activity, viewGroup, listener);
        else if (listener != null) listener.onSplashError(XMADConfig.HAS_NO_ADS, "no ad loaded for " + posId);
    }

    @Override
    public void showSplashAds(String posId, FragmentActivity activity, ViewGroup viewGroup) {
        showSplashAds(posId, activity, viewGroup, null);
    }

    @Override
    public void loadRewardVideoAds(String posId, String params, Activity activity, boolean isLandscape, String extra, String adType) {
        loadRewardVideoAds(posId, params, activity, isLandscape, extra, adType, null);
    }

    @Override
    public void loadRewardVideoAds(String posId, String params, Activity activity, boolean isLandscape, String extra, String adType, XMRewardNative.LoadRewardListener listener) {
        AdModel model = load(adType, "REWARD", posId, params, activity);
        // isLandscape and extra are forwarded unchanged to the chosen model.
        if (model != null) model.loadRewardAd(isLandscape, posId, extra, activity, listener);
        else if (listener != null) listener.onRewardError(XMADConfig.NOT_SUPPORT, "not support " + adType);
    }

    @Override
    public void showRewardVideoAds(String posId, Activity activity) {
        showRewardVideoAds(posId, activity, null);
    }

    @Override
    public void showRewardVideoAds(String posId, Activity activity, XMRewardNative.ShowRewardListener listener) {
        AdModel model = loaded(posId);
        if (model != null) model.showRewardAd(activity, listener);
        else if (listener != null) listener.onRewardError(XMADConfig.HAS_NO_ADS, "no ad loaded for " + posId);
    }

    @Override
    public void loadFullScreenAd(String posId, String params, Activity activity, boolean isLandscape, String adType) {
        loadFullScreenAd(posId, params, activity, isLandscape, adType, null);
    }

    @Override
    public void loadFullScreenAd(String posId, String params, Activity activity, boolean isLandscape, String adType, XMFullScreenNative.LoadFullScreenListener listener) {
        // Full-screen loads store their ids under the kind "FULL".
        AdModel model = load(adType, "FULL", posId, params, activity);
        if (model != null) model.loadFullScreenAd(posId, isLandscape, activity, listener);
        else if (listener != null) listener.onFullScreenError(XMADConfig.NOT_SUPPORT, "not support " + adType);
    }

    @Override
    public void showFullScreenAd(Activity activity, String posId) {
        showFullScreenAd(activity, posId, null);
    }

    @Override
    public void showFullScreenAd(Activity activity, String posId, XMFullScreenNative.ShowFullScreenListener listener) {
        AdModel model = loaded(posId);
        if (model != null) model.showFullScreenAd(activity, listener);
        else if (listener != null) listener.onFullScreenError(XMADConfig.HAS_NO_ADS, "no ad loaded for " + posId);
    }

    @Override
    public void loadFeedNativeAd(String posId, String params, Activity activity, int adcount, String adType) {
        loadFeedNativeAd(posId, params, activity, adcount, adType, null);
    }

    @Override
    public void loadFeedNativeAd(String posId, String params, Activity activity, int adcount, String adType, XMFeedInfoNative.LoadFeedListener listener) {
        // Feed native loads use the kind "FEED_NATIVE" while loadFeedInfoAd uses "FEED", so the
        // two keep separate stored ids even though they share a listener type.
        AdModel model = load(adType, "FEED_NATIVE", posId, params, activity);
        if (model != null) model.loadFeedNativeAd(posId, activity, adcount, listener);
        else if (listener != null) listener.onFeedError(XMADConfig.NOT_SUPPORT, "not support " + adType);
    }

    @Override
    public void loadFeedInfoAd(String posId, String params, Activity activity, int adcount, int orition, String adType) {
        loadFeedInfoAd(posId, params, activity, adcount, orition, adType, null);
    }

    @Override
    public void loadFeedInfoAd(String posId, String params, Activity activity, int adcount, int orition, String adType, XMFeedInfoNative.LoadFeedListener listener) {
        AdModel model = load(adType, "FEED", posId, params, activity);
        // adcount and orition are forwarded as given, with no range check here.
        if (model != null) model.loadFeedInfoAd(posId, activity, adcount, orition, listener);
        else if (listener != null) listener.onFeedError(XMADConfig.NOT_SUPPORT, "not support " + adType);
    }

    @Override
    public void showBanner(String posId, String params, Activity activity, ViewGroup container, String adType) {
        showBanner(posId, params, activity, container, adType, null);
    }

    @Override
    public void showBanner(String posId, String params, Activity activity, ViewGroup container, String adType, XMBannerNative.ShowBannerListener listener) {
        // Banners have no separate load step: this call runs load and shows at once, and that is
        // what makes removeBanner for this posId find the model.
        AdModel model = load(adType, "BANNER", posId, params, activity);
        if (model != null) model.showBannerView(activity, container, posId, listener);
        else if (listener != null) listener.onBannerError(XMADConfig.NOT_SUPPORT, "not support " + adType);
    }

    @Override
    public void removeBanner(String posId, ViewGroup container) {
        // There is no listener here, so an unknown posId is reported only to the shared callback.
        AdModel model = loaded(posId);
        if (model != null) model.removeBannerView(container);
    }

    @Override
    public void loadDrawScreenAd(String posId, String params, Activity activity, int adcount, String adType) {
        loadDrawScreenAd(posId, params, activity, adcount, adType, null);
    }

    @Override
    public void loadDrawScreenAd(String posId, String params, Activity activity, int adcount, String adType, XMDrawNative.LoadDrawListener listener) {
        AdModel model = load(adType, "DRAW", posId, params, activity);
        // Draw ads store their ids under the kind "DRAW".
        if (model != null) model.loadDrawAd(posId, activity, adcount, listener);
        else if (listener != null) listener.onDrawError(XMADConfig.NOT_SUPPORT, "not support " + adType);
    }

    @Override
    public void showDrawScreenAd(Activity activity, String posId, ViewGroup container) {
        showDrawScreenAd(activity, posId, container, null);
    }

    @Override
    public void showDrawScreenAd(Activity activity, String posId, ViewGroup container, XMDrawNative.ShowDrawListener listener) {
        AdModel model = loaded(posId);
        if (model != null) model.showDrawAd(activity, container, listener);
        else if (listener != null) listener.onDrawError(XMADConfig.HAS_NO_ADS, "no ad loaded for " + posId);
    }

    @Override
    public void showContentView(String posId, String params, Activity activity, String adType) {
        showContentView(posId, params, activity, adType, null);
    }

    /** The mode's content page goes to the listener's setContentView as the holder's fragment. */
    @Override
    public void showContentView(String posId, String params, Activity activity, String adType, XMContentNative.ShowContentListener listener) {
        // Content also loads and shows in one call, with its ids stored under the kind "CONTENT".
        AdModel model = load(adType, "CONTENT", posId, params, activity);
        if (model == null) {
            if (listener != null) listener.onLoadError(XMADConfig.NOT_SUPPORT, "not support " + adType);
            return;
        }
        // When the model returns null, the listener hears nothing further and no error is
        // reported.
        Fragment page = model.showContentView(activity, posId, listener);
        if (page != null && listener != null) {
            XMAdHolder holder = new XMAdHolder();
            // The holder carries the model's modeName, so the listener can tell which mode
            // produced the fragment.
            holder.setAdMode(model.modeName);
            holder.setAdObj(page);
            listener.setContentView(holder);
        }
    }

    @Override
    public void openWebView(WebView view, boolean enable) {
        // JavaScript and DOM storage are switched together by the same flag.
        view.getSettings().setJavaScriptEnabled(enable);
        view.getSettings().setDomStorageEnabled(enable);
    }
}
