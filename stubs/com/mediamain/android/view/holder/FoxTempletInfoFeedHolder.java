// Stand-in for the Tuia FoxSDK: loads template info-feed ads of a slot (callbacks on the main
// thread). A slot finds one plain ad (placeholder image and title, clicks reported) or "no ad"
// (onFailedToReceiveAd) as local.ads.AdFill decides for the slot id; before FoxSDK.init every
// load fails.
package com.mediamain.android.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mediamain.android.view.base.FoxSDK;
import com.mediamain.android.view.bean.MessageData;
import com.mediamain.android.view.interfaces.IFoxTempletInfoFeedAd;

import java.util.Collections;
import java.util.List;

import local.ads.AdFill;

public class FoxTempletInfoFeedHolder {
    public interface LoadInfoAdListener {
        void onReceiveAd();

        void onFailedToReceiveAd(int code, String message);

        void infoAdSuccess(List<IFoxTempletInfoFeedAd> list);

        void onError(String message);

        void onLoadFailed();

        void onAdActivityClose(String message);

        void onCloseClick();

        void onAdClick();

        void onAdExposure();

        void onAdMessage(MessageData data);
    }

    public void loadInfoAd(int slotId, LoadInfoAdListener listener) {
        String id = String.valueOf(slotId);
        AdFill.post(() -> {
            if (FoxSDK.application == null) {
                listener.onFailedToReceiveAd(-1, "FoxSDK not initialised");
            } else if (!AdFill.has(id)) {
                listener.onFailedToReceiveAd(404, "no ad for slot " + id);
            } else {
                listener.onReceiveAd();
                listener.infoAdSuccess(Collections.singletonList(new InfoFeedAd(FoxSDK.application, id, listener)));
            }
        });
    }

    private static class InfoFeedAd implements IFoxTempletInfoFeedAd {
        private final LinearLayout view;
        private final ImageView image;
        private final TextView title;

        InfoFeedAd(Context context, String slotId, LoadInfoAdListener listener) {
            view = new LinearLayout(context);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setBackgroundColor(Color.WHITE);
            image = new ImageView(context);
            // The placeholder is only a flat grey, set just when AdFill gives an image; no picture
            // is fetched, as the SDK would.
            if (!AdFill.image(slotId).isEmpty()) image.setBackgroundColor(0xFFB0BEC5);
            title = new TextView(context);
            title.setText(AdFill.title(slotId));
            title.setTextColor(Color.BLACK);
            view.addView(image);
            view.addView(title);
            view.setOnClickListener(v -> listener.onAdClick());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onAdExposure();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        @Override
        public void setImageSize(float widthDp, float heightDp) {
            float density = view.getResources().getDisplayMetrics().density;
            image.setLayoutParams(new LinearLayout.LayoutParams((int) (widthDp * density), (int) (heightDp * density)));
        }

        @Override
        public void setTextSize(float sp) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }

        @Override
        public void setTextColor(int color) {
            title.setTextColor(color);
        }

        @Override
        public View getView() {
            return view;
        }
    }
}
