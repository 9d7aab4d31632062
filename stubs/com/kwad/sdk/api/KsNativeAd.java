// Stand-in for the Kuaishou ad SDK: a self-rendered native ad, the plain ad as data for the app's own views. Registering
// the views makes them report clicks and reports the ad's show.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import local.ads.AdFill;

public class KsNativeAd {
    private final String posId;
    private VideoPlayListener videoPlayListener;
    private KsAppDownloadListener downloadListener;
    private int bidEcpm;

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }

    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayComplete();
    }

    public KsNativeAd(String posId) {
        this.posId = posId;
    }

    public String getActionDescription() {
        return "Open";
    }

    /** 2: the ad opens a page. */
    public int getInteractionType() {
        return 2;
    }

    /** 2: a single image. */
    public int getMaterialType() {
        return 2;
    }

    public String getAdDescription() {
        return AdFill.text(posId);
    }

    public String getAppName() {
        return AdFill.title(posId);
    }

    public String getAppIconUrl() {
        return AdFill.image(posId);
    }

    public String getAppDownloadCountDes() {
        return "";
    }

    public String getAppPackageName() {
        return "";
    }

    public long getAppPackageSize() {
        return 0;
    }

    public String getAppPrivacyUrl() {
        return "";
    }

    public float getAppScore() {
        return 0;
    }

    public String getAppVersion() {
        return "";
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage(AdFill.image(posId)));
    }

    public KsImage getVideoCoverImage() {
        return new KsImage(AdFill.image(posId));
    }

    public int getVideoDuration() {
        return 0;
    }

    public String getVideoUrl() {
        return "";
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        // A fixed view is returned and nothing plays, so a video play listener set here is never
        // called.
        return AdFill.view(context, posId);
    }

    public String getAdSource() {
        return "plain";
    }

    public Bitmap getSdkLogo() {
        // Null here, while the SDK gives its logo bitmap.
        return null;
    }

    public String getPermissionInfo() {
        return "";
    }

    public String getCorporationName() {
        return AdFill.title(posId);
    }

    public int getECPM() {
        return bidEcpm;
    }

    public void setBidEcpm(int bidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        // The container is ignored, and the show is reported at once without checking that the
        // views are on screen, as the SDK does.
        AdFill.post(() -> listener.onAdShow(this));
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }

    public void setDownloadListener(KsAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void reportAdVideoPlayStart() {
    }

    public void reportAdVideoPlayEnd() {
    }
}
