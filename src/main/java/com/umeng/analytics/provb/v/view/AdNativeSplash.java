/*
 * Shows a splash ad: a full-size background image, a logo in the bottom-right corner, and a
 * centered, initially invisible container for a view the caller supplies. When a skip view has
 * been set, setImage starts a countdown that rewrites the skip view's text each second and calls
 * the listener's onDismissed at zero. Tapping the skip view stops the countdown and dismisses at
 * once. The countdown task and the skip click handler share the dismissed flag, so onDismissed
 * fires once per countdown run. setSkipView and setListener must come before setImage, because
 * setImage starts the countdown only if a skip view already exists.
 */
package com.umeng.analytics.provb.v.view;

import ads.sdk.core.util.res.ResourceFinder;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.umeng.analytics.provb.h.ADSplashListener;

public class AdNativeSplash extends RelativeLayout {

    public ImageView bgImage;
    public ImageView logoImage;
    public FrameLayout adContainer;
    public AQuery query;

    public View skipView;
    public boolean dismissed;
    public String skipPrefix = "";
    public ADSplashListener listener;
    /**
     * Seconds left. It counts down in place and setImage never resets it, so a second setImage
     * continues from wherever the last run stopped.
     */
    public int countDown = 5;
    /**
     * Created lazily in setImage with new Handler(), so it posts to the looper of the thread that
     * first calls setImage.
     */
    public Handler handler;

    /**
     * Started at 5, the skip text shows 5 for about two seconds. It then ticks 4, 3, 2, 1 once a
     * second, and at about six seconds it reaches 0 and dismisses instead of rescheduling.
     */
    public Runnable countDownTask = new Runnable() {
        @Override
        public final void run() {
            if (dismissed) {
                return;
            }
            countDown--;
            if (countDown <= 0){
                dismissed = true;
                if (null != listener) {
                    listener.onDismissed();
                }
            } else {
                AdNativeSplash.updateCountDown(AdNativeSplash.this, countDown);
                if(handler != null) {
                    handler.postDelayed(countDownTask, 1000);
                }
            }
        }
    };

    public AdNativeSplash(Context context) {
        super(context);
        try{initViews();}catch (Exception e){e.printStackTrace();}
    }

    public AdNativeSplash(Context context, AttributeSet attrs) {
        super(context, attrs);
        try{initViews();}catch (Exception e){e.printStackTrace();}
    }

    public AdNativeSplash(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try{initViews();}catch (Exception e){e.printStackTrace();}
    }

    @TargetApi(value = 21)
    public AdNativeSplash(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        try{initViews();}catch (Exception e){e.printStackTrace();}
    }


    /**
     * The background image is added after the ad container and fills the parent, so it is drawn
     * over the container; the logo is added last and sits on top of both.
     */
    public final void initViews() throws IllegalAccessException, NoSuchFieldException {
        adContainer = new FrameLayout(getContext());
        RelativeLayout.LayoutParams adParams = new LayoutParams(-2, -2);
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(adContainer, adParams);
        adContainer.setVisibility(INVISIBLE);

        bgImage = new ImageView(getContext());
        bgImage.setId(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n1_t2_img", "id"));
        bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams bpParams = new LayoutParams(-1, -1);
        this.addView(bgImage, bpParams);

        logoImage = new ImageView(getContext());
        logoImage.setId(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n2_t2_img", "id"));
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(-2, -2);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.addView(logoImage, logoParams);

        query = new AQuery(this);

    }

    /**
     * The image load and the countdown are independent: the countdown starts even if the load
     * throws.
     */
    public void setImage(String url){
        try {
            query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n1_t2_img", "id")).image(url, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ( skipView != null ) {
            skipView.setVisibility(View.VISIBLE);
            setCountDown(countDown);
            if (handler == null) {
                handler = new Handler();
            }
            dismissed = false;
            // Clearing pending callbacks before reposting keeps a repeated setImage from running
            // two countdown chains on the shared handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    handler.removeCallbacks(countDownTask);
                    //间隔一秒再加入倒计时
                    handler.postDelayed(countDownTask, 1000);
                }
            }, 1000);
        }
    }

    public void setLogoImage(String url){
        try {
            query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n2_t2_img", "id")).image(url, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setLogoImage(Bitmap bitmap){
        try {
            query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n2_t2_img", "id")).image(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateCountDown(AdNativeSplash splash, int seconds) {
        splash.setCountDown(seconds);
    }

    /**
     * Only a TextView gets text, formatted as prefix + " " + seconds; for example, an empty prefix
     * and 3 give " 3". Any other kind of skip view keeps its own content.
     */
    private void setCountDown(int seconds) {
        if (skipView != null && skipView instanceof TextView) {
            ((TextView) skipView).setText(skipPrefix + " " + seconds);
            Log.d("splash", "countdown:"+countDown);
        }
    }

    /**
     * Each call appends another child, and the container stays invisible here.
     */
    public void setAdView(View view) {
        if (adContainer != null) {
            adContainer.addView(view);
        }
    }

    /**
     * true changes nothing and keeps the full-size stretched image. false switches the image to
     * wrap its height, centered, with adjustViewBounds, so its aspect ratio is kept. Nothing here
     * switches it back.
     */
    public void setImageScaleType(boolean stretch) {
        if (!stretch) {
            if (bgImage != null) {
                RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) bgImage.getLayoutParams();
                adParams.height = LayoutParams.WRAP_CONTENT;
                adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                bgImage.setLayoutParams(adParams);
                bgImage.setAdjustViewBounds(true);
            }
        }
    }

    /**
     * The skip view has its own click listener, so taps on it go to the skip handler rather than
     * to this one.
     */
    public void setOnClick(OnClickListener clickListener) {
        setClickable(true);
        setOnClickListener(clickListener);
    }

    public void setListener(ADSplashListener listener) {
        this.listener = listener;
    }

    /**
     * The TextView's text at this moment becomes the fixed prefix, so "Skip" later shows as "Skip
     * 5". The click handler checks dismissed, so taps report onDismissed at most once.
     */
    public void setSkipView(View view) {
        this.skipView = view;
        if ( skipView != null ) {
            if (skipView instanceof TextView) {
                skipPrefix = ((TextView) skipView).getText().toString();
            }
            skipView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (dismissed) {
                        return;
                    }
                    dismissed = true;
                    if(handler != null) {
                        handler.removeCallbacks(countDownTask);
                    }
                    if (listener != null) {
                        listener.onDismissed();
                    }
                }
            });
        }
    }
}
