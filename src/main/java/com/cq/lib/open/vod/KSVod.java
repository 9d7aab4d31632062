package com.cq.lib.open.vod;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The short-video feed of one activity (a Kuaishou content page). The feed's fragment pauses and
 * resumes with its host by itself; onDestroy stops the feed's callbacks reaching the caller.
 */
public class KSVod {
    public static final Map<Activity, KSVod> feeds = new WeakHashMap<>();

    public final Activity activity;
    public KsContentPage page;
    public boolean destroyed;

    public KSVod(Activity activity) {
        this.activity = activity;
    }

    public void show(VodLoadCallback callback) {
        if (activity == null || !VodSdk.initialized) {
            callback.onError(-1, "VodSdk not initialised");
            return;
        }
        page = KsAdSDK.getLoadManager().loadContentPage(new KsScene.Builder(VodSdk.contentPosId).build());
        // The page loads when its fragment is shown; a failed load is reported as an error.
        page.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
            @Override
            public void onLoadError(KsContentPage contentPage) {
                if (!destroyed) callback.onError(1, "content page load error");
            }

            @Override
            public void onLoadStart(KsContentPage contentPage, int count) {
            }

            @Override
            public void onLoadFinish(KsContentPage contentPage, int count) {
            }
        });
        KSVod old = feeds.put(activity, this);
        if (old != null && old != this) old.destroyed = true;
        callback.onLoaded(page.getFragment());
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        KSVod feed = feeds.remove(activity);
        if (feed != null) feed.destroyed = true;
    }
}
