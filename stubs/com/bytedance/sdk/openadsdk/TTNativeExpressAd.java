// Stand-in for the Pangle (ByteDance) ad SDK: a template ad (banner or draw feed) that draws the plain ad when rendered and
// reports its show once the view is on screen.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import local.ads.AdFill;

public class TTNativeExpressAd {
    private final View view;
    private ExpressAdInteractionListener interactionListener;
    private ExpressVideoAdListener videoListener;
    public Dialog dislikeDialog;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public TTNativeExpressAd(Context context, String codeId) {
        view = AdFill.view(context, codeId);
        view.setOnClickListener(v -> {
            if (interactionListener != null) interactionListener.onAdClicked(v, getInteractionType());
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                if (interactionListener != null) AdFill.post(() -> interactionListener.onAdShow(v, getInteractionType()));
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoListener = listener;
    }

    public void setCanInterruptVideoPlay(boolean can) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void render() {
        AdFill.post(() -> {
            // A fixed 600 by 60 is reported in this stub, whatever size was asked for, while
            // Pangle reports the size of the rendered ad.
            if (interactionListener != null) interactionListener.onRenderSuccess(view, 600, 60);
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public List<FilterWord> getFilterWords() {
        return Arrays.asList(new FilterWord("1", "Not interested"), new FilterWord("2", "Seen it too often"));
    }

    public void setDislikeDialog(Dialog dialog) {
        dislikeDialog = dialog;
    }

    /**
     * The callback is only stored and no dislike prompt is ever shown in this stub, unlike Pangle,
     * which shows its own dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /** 2: the ad opens a page in the browser. */
    public int getInteractionType() {
        return 2;
    }

    public void destroy() {
        interactionListener = null;
        videoListener = null;
    }
}
