/*
 * Builds a self-rendered interstitial. A native-ad loader fetches items, and the first item is
 * drawn as an image-and-text view with a round close button inside a FrameLayout container, which
 * is then shown in a dialog. The constructor clears state, checks the activity and creates the
 * loader with an InterstitialLoadListener, which passes loaded items to addAd and sends failures
 * to the listener. loadAd resets the container and dialog and requests one ad. show and
 * showAsPopupWindow both post ShowDialogTask to the UI thread. The close button calls onClose and
 * then clearAd.
 */
package app.ad.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.ADSize;
import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.h.ADListener;
import com.umeng.analytics.provb.h.ADShow;
import com.umeng.analytics.provb.h.ao.AInterstitial;
import com.umeng.analytics.provb.v.view.AdNative2Image2Text;

import app.ad.slot.AdSlot2;
import app.ad.model.AdLoadListener;
import app.ad.model.ErrorInfo;
import app.ad.model.NativeAdItem;
import app.ad.model.NativeAdWrapper;
import app.ad.util.ReportUtil;

import java.util.List;

/**
 * Uses the activity, listener, container, autoShow, slot, target and isReport fields inherited
 * from AInterstitial.
 */
public final class InterstitialAd extends AInterstitial {

    /**
     * loader 是否准备完毕
     */
    public boolean ready;
    /**
     * 广告id
     */
    public String slotTag = "";
    /**
     * Activity中的dialog
     */
    public Dialog dialog;
    /**
     * 广告请求器
     */
    public NativeAdWrapper loader;
    /**
     * The item currently rendered. addAd replaces it on each load, and clearAd sets it to null.
     */
    public NativeAdItem ad;

    @Override
    public void loadAd() {
        // The old view and dialog are removed before a new request so stale content is not left on
        // screen. A failure here is printed and does not stop the request.
        try {
            if (this.container != null) {
                this.container.removeAllViews();
                this.container = null;
            }
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // If the activity is not running, this throws after notifying the listener, so
            // loader.loadAd is skipped and the catch below logs the exception.
            checkActivity();
            if (loader != null) {
                // Requests one ad. Results arrive through InterstitialLoadListener.
                loader.loadAd(1);
            } else {
                if (listener != null) {
                    listener.onError(new ADError(-1, "未创建对象"));
                }
            }
        } catch (Exception e) {
            ReportUtil.logError("ad", "AInterstitialTT.loadAd", e);
        }
    }


    @Override
    public void showAsPopupWindow() {
        // Does the same as show: the dialog is built on the UI thread, and only while the activity
        // is valid.
        if (ReportUtil.isActivityValid(activity)) {
            activity.runOnUiThread(new ShowDialogTask(this));
        }
    }

    @Override
    public void show() {
        if (ReportUtil.isActivityValid(activity)) {
            activity.runOnUiThread(new ShowDialogTask(this));
        }
    }

    @Override
    public void closeAd() {
        try {
            clearAd();
        } catch (Exception e) {
            ReportUtil.logError("ad", "closeAd", e);
        }
    }

    /**
     * Every step checks for null first, so it can be called repeatedly. Setting dialog to null
     * after dismissing it means the next ShowDialogTask builds a new dialog.
     */
    public final void clearAd() {
        ad = null;
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        this.dialog = null;
    }

    /**
     * When the activity is invalid, it notifies the listener, logs the error and throws the
     * checked Exception unwrapped, so callers' catch blocks receive it. A valid activity returns
     * normally.
     */
    public final void checkActivity() {
        if (!ReportUtil.isActivityValid(activity)) {
            if (this.listener != null) {
                this.listener.onError(new ADError(-1, "Activity is not running"));
            }
            Exception e = new Exception("Activity is not running");
            ReportUtil.logError("ad", "adinterstitialTT.precondition", e);
            throw InterstitialAd.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * 抛出受检异常而无需在方法签名中声明
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked exception propagates as is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }


    /**
     * Whole-load and per-item failures both become listener errors with the same code and message.
     * Loaded lists go straight to addAd.
     */
    public final class InterstitialLoadListener implements AdLoadListener {
        @Override
        public void onLoadFailed(ErrorInfo error) {
            ReportUtil.logError("ad", "adinterstitialFAD.onNoAD", new Exception(error.code + ";" + error.message));
            if (listener != null) {
                listener.onError(new ADError(error.code, error.message));
            }
        }

        @Override
        public void onItemFailed(NativeAdItem adItem, ErrorInfo error) {
            ReportUtil.logError("ad", "adinterstitialFAD.onADError", new Exception(error.code + ";" + error.message));
            if (listener != null) {
                listener.onError(new ADError(error.code, error.message));
            }
        }

        @Override
        public void onADLoaded(List<NativeAdItem> ads) {
            addAd(ads);
        }
    }

    /**
     * Attached to the rendered ad view in addAd. A click registers the clicked view with the ad
     * item.
     */
    public final class AdClickListener implements View.OnClickListener {

        public NativeAdItem item;

        public AdClickListener(NativeAdItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            //注册被点击的view
            if (item != null) {
                item.registerView(v);
            }
        }

    }


    public final class CloseClickListener implements View.OnClickListener {

        /**
         * The arguments are not stored. A click acts on the enclosing interstitial's state.
         */
        public CloseClickListener(ViewGroup view, NativeAdItem ad) {
        }

        @Override
        public void onClick(View v) {
            //回调开发者指定事件
            if (listener != null) {
                // onClose runs before clearAd, so the listener is told even if clearing fails. A
                // failing clearAd is logged and tried once more.
                listener.onClose();
            }
            try {
                clearAd();
            } catch (Exception e) {
                ReportUtil.logError("ad", "adnativecustomFAD.closedClick", e);
                try {
                    clearAd();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

    }


    /**
     * synchronized so that two load results arriving together do not interleave their changes to
     * container and ad.
     */
    public final synchronized void addAd(List<NativeAdItem> ads) {
        try {
            // An invalid activity throws here, and the method ends in the outer catch with no
            // success callback.
            this.checkActivity();
            // A new container is created only when a reset has nulled it and the constructor has
            // set ready. Otherwise the existing container is emptied and reused.
            if (container == null && ready) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                container = new FrameLayout(activity);
            }
            if (container != null && container.getChildCount() > 0) {
                container.removeAllViews();
            }
            ad = null;
            // Only the first item is shown. An exception from get, for example on an empty list,
            // ends in the outer catch.
            ad = ads.get(0);
            // Without a container there is nowhere to draw, so the listener gets error -1 and all
            // state is cleared.
            if(this.container == null){
                if(this.listener != null && loader != null) {
                    this.listener.onError(new ADError(-1, "广告容器为null"));
                }
                try {
                    this.clearAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            //准备开始渲染广告样式实体
            if (ad != null) {
                AdNative2Image2Text abanner = new AdNative2Image2Text(activity);
                //显示广告标题
                abanner.setTitle(ad.getTitle());
                //显示广告描述
                abanner.setText(ad.getDescription());
                //设置广告大图
                abanner.setBigImage(ad.getImageUrl());
                // Only the big image is shown. The built-in close button is hidden and replaced by
                // the circular one built below.
                abanner.mediaView.setVisibility(View.GONE);
                abanner.bigImage.setVisibility(View.VISIBLE);
                abanner.closeButton.setVisibility(View.GONE);
                if(container != null && container.getChildCount() > 0){
                    container.removeAllViews();
                }


                // The close control is a 30 dp white cross on a translucent black oval, placed at
                // the top-right corner with 2 dp margins, and it triggers CloseClickListener.
                TextView tag = new TextView(activity);
                tag.setTextColor(Color.WHITE);
                tag.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                tag.setText("╳");
                tag.setGravity(Gravity.CENTER);
                final GradientDrawable gdDrawable=new GradientDrawable();
                gdDrawable.setShape(GradientDrawable.OVAL);
                gdDrawable.setColor(Color.parseColor("#4D000000"));//设置填充色
                gdDrawable.setCornerRadius(ReportUtil.dpToPx(activity, 15));//设置拐角弧度
                //设置关闭按钮背景
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    tag.setBackground(gdDrawable);
                } else {
                    tag.setBackgroundDrawable(gdDrawable);
                }
                FrameLayout.LayoutParams cparams = new FrameLayout.LayoutParams(ReportUtil.dpToPx(activity, 30), ReportUtil.dpToPx(activity, 30));
                cparams.gravity =  (Gravity.RIGHT | Gravity.TOP);
                cparams.topMargin = ReportUtil.dpToPx(activity, 2);
                cparams.rightMargin = ReportUtil.dpToPx(activity, 2);
                abanner.addView(tag, cparams);
                tag.setOnClickListener(new CloseClickListener(abanner, ad));
                //将广告视图添加到容器中
                //按屏幕方向计算广告宽度(dp)
                int adWidth = 340;
                // Landscape uses the screen height and portrait uses the width, converted to dp
                // and rounded: for example, 1080 px at density 3.0 gives 360 dp. Any other
                // orientation keeps 340.
                if (activity != null) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int orientation = activity.getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        adWidth = (int) (metrics.heightPixels / metrics.density + 0.5F);
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        adWidth = (int) (metrics.widthPixels / metrics.density + 0.5F);
                    }
                }
                // 30 dp is left as margin, so the 360 dp example gives a 330 dp ad.
                adWidth -= 30;
                //声明视图的布局
                int pW = new ADSize(adWidth, -2).getWidth();
                ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The MATCH_PARENT and WRAP_CONTENT constants pass through unchanged, and a
                // positive dp value is converted to pixels. Any other value keeps MATCH_PARENT.
                if(pW == ViewGroup.LayoutParams.MATCH_PARENT)
                    p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                else if(pW == ViewGroup.LayoutParams.WRAP_CONTENT)
                    p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                else if(pW > 0)
                    p.width = ReportUtil.dpToPx(activity, pW);
                p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                container.addView(abanner, p);
                abanner.setBackgroundResource(android.R.color.white);
                //广告和与广告交互的元素绑定。
                ad.registerView(abanner);
                abanner.setOnClickListener(new AdClickListener(ad));
                // With autoShow, the dialog is posted to the UI thread as soon as the view is
                // ready.
                if(autoShow && ReportUtil.isActivityValid(activity)){
                    activity.runOnUiThread(new ShowDialogTask(this));
                }
            }
            // Success is reported whenever a loader exists, including when ad was null and nothing
            // was drawn.
            if(this.listener!= null && loader != null){
                this.listener.onSuccess();
            }
        } catch (Exception e) {
            ReportUtil.logError("ad", "addAd", e);
        }
    }

    /**
     * clearAd runs both before and after the fields are set. If checkActivity throws, the
     * constructor fails before ready is set and before the loader exists.
     */
    public InterstitialAd(Activity activity, boolean autoShow, String target, ADListener listener, AdSlot2 slot) {
        try {
            this.clearAd();
        } catch (Exception e) {
            ReportUtil.logError("ad", "initInterstitialFAD.destory", e);
        }
        this.slot = slot;
        this.activity = activity;
        this.autoShow = autoShow;
        this.listener = listener;
        this.target = target;
        this.isReport = ADShow.isRt(activity);
        this.slotTag = slot.posId;
        clearAd();
        //检查是否可用
        checkActivity();
        ready = true;
        // The slot's own appId is used when it is non-empty. Otherwise ADShow looks one up for
        // this target.
        String str = ReportUtil.isEmptyString(this.slot.appId) ? ADShow.getInstance().getAppId(activity, 12, target, 4) : this.slot.appId;
        loader = new NativeAdWrapper(this.activity, str, slotTag, new InterstitialLoadListener());
    }
}
