/*
 * Loads one native ad that the app renders itself and builds its view from one of three layouts,
 * chosen by the ad's pattern type. It shows the ad with an added close button in a dimmed dialog
 * that back presses and outside taps cannot close. The constructor validates the activity and
 * creates the SDK loader, and loadAd clears old state, creates an empty container and requests one
 * ad. UnifiedListener moves results onto the main thread, where the synchronized renderAd binds
 * the first ad into the container, opens the dialog when autoShow is set and then sends onSuccess.
 * The container, adData and dialog fields are shared across these steps and reset by release,
 * which closeAd and the close button call.
 */
package app.ad.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cq.weather.lib.utils.ContextUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.h.ADListener;
import com.umeng.analytics.provb.h.ADShow;
import com.umeng.analytics.provb.h.ao.AInterstitial;
import com.umeng.analytics.provb.v.view.AdNative1Image2Text;
import com.umeng.analytics.provb.v.view.AdNative2Image2Text;
import com.umeng.analytics.provb.v.view.AdNative3Image;

import java.util.ArrayList;
import java.util.List;

import app.ad.report.AdReporter;
import app.ad.slot.AdSlot2;
import app.ad.util.ReportUtil;

public final class NativeInterstitial extends AInterstitial {
    public Dialog dialog;
    public NativeUnifiedAD unifiedAD;
    public NativeUnifiedADData adData;
    public String posId = "";

    public NativeInterstitial(Activity activity, boolean autoShow, String target, ADListener listener, AdSlot2 slot) {
        this.slot = slot;
        this.activity = activity;
        this.autoShow = autoShow;
        this.listener = listener;
        this.target = target;
        isReport = ADShow.isRt(activity);
        posId = slot.posId;

        //清空
        release();
        // release first clears any inherited container and dialog. If the activity is invalid,
        // checkActivity sends onError and throws, so unifiedAD is never created and construction
        // fails.
        checkActivity();

        // UnifiedListener is an inner class, so its callbacks read this object's listener, posId
        // and isReport.
        unifiedAD = new NativeUnifiedAD(activity, this.posId, new UnifiedListener());
    }

    public final class UnifiedListener implements NativeADUnifiedListener {
        /**
         * A failed load is logged and reported with code 12 right away. The listener's onError is
         * posted to the main thread, so it runs on the UI thread whichever thread the SDK calls
         * from.
         */
        @Override
        public final void onNoAD(final AdError error) {
            ReportUtil.logError("ad", "adinterstitial.onNoAD无原生自渲染", new Exception(error.getErrorCode()+","+error.getErrorMsg()));
            if (isReport) {
                AdReporter.reportError(activity, 12, posId, error.getErrorMsg());
            }
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(new ADError(error.getErrorCode(), error.getErrorMsg()));
                            }
                        }
                    });
        }

        /**
         * Rendering builds views, so it is posted to the main thread; renderAd gets the list
         * exactly as the SDK passed it.
         */
        @Override
        public final void onADLoaded(final List<NativeUnifiedADData> ads) {
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            renderAd(ads);
                        }
                    });
        }
    }

    /**
     * Every exception is caught, logged and sent to onError; in that case onSuccess is not sent. An
     * empty list fails at get(0) and ends here too. A failed checkActivity has already sent onError.
     */
    public final synchronized void renderAd(List<NativeUnifiedADData> ads) {
        // checked turns true only after checkActivity passes. This keeps the catch below from
        // sending a second onError when the activity check has already sent one.
        boolean checked = false;
        try {
            checkActivity();
            checked = true;

            //上报
            if (isReport) {
                AdReporter.reportLoad(activity, 12, posId);
            }

            //为空
            adData = null;

            // adData is cleared just before this, so if get(0) throws, no earlier ad stays held.
            // Only the first ad in the list is used.
            NativeUnifiedADData ad = ads.get(0);
            this.adData = ad;

            // The container is null when release ran after loadAd but before this callback
            // arrived, for example through closeAd or the close button. The load is then dropped
            // with an error.
            if (container == null) {
                if (listener != null && unifiedAD != null) {
                    listener.onError(new ADError(-1, "广告容器为null"));
                }
                try {
                    release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            if (ad != null) {
                //广告样式
                ViewGroup native_item = null;
                // Pattern type 3 uses the three-image template, types 1 and 2 the big-image one,
                // and type 4 the icon one. Any other type is logged and reported as an error.
                if (ad.getAdPatternType() == 3) {
                    // Each template hides its own close button, because a separate close button is
                    // laid over the ad further down.
                    AdNative3Image view = new AdNative3Image(activity);
                    view.setText(ad.getDesc());
                    view.setTitle(ad.getTitle());
                    view.setImages(ad.getImgList());//图片
                    view.setLogoImage("http://qzonestyle.gtimg.cn/qzone/biz/gdt/mob/sdk/v2/android01/images/tsa_ad_logo.png");
                    view.closeButton.setVisibility(View.GONE);
                    native_item = view;
                } else if ((ad.getAdPatternType() == 1 || ad.getAdPatternType() == 2)) {
                    AdNative2Image2Text adNative2Image2Text = new AdNative2Image2Text(activity);
                    adNative2Image2Text.setTitle(ad.getTitle());
                    adNative2Image2Text.setText(ad.getDesc());
                    adNative2Image2Text.setBigImage(ad.getImgUrl());//图片
                    adNative2Image2Text.setLogoImage("http://qzonestyle.gtimg.cn/qzone/biz/gdt/mob/sdk/v2/android01/images/tsa_ad_logo.png");
                    // The media view is hidden and the big image shown, so these types display
                    // only the image from getImgUrl.
                    adNative2Image2Text.mediaView.setVisibility(View.GONE);
                    adNative2Image2Text.bigImage.setVisibility(View.VISIBLE);
                    adNative2Image2Text.closeButton.setVisibility(View.GONE);
                    native_item = adNative2Image2Text;
                } else if (ad.getAdPatternType() == 4) {
                    AdNative1Image2Text adNative1Image2Text = new AdNative1Image2Text(activity);
                    adNative1Image2Text.setBigImage(ad.getIconUrl());//图片
                    adNative1Image2Text.setLogoImage("http://qzonestyle.gtimg.cn/qzone/biz/gdt/mob/sdk/v2/android01/images/tsa_ad_logo.png");
                    adNative1Image2Text.setTitle(ad.getTitle());
                    adNative1Image2Text.setText(ad.getDesc());
                    adNative1Image2Text.closeButton.setVisibility(View.GONE);
                    native_item = adNative1Image2Text;
                }

                // native_item stays null only for a pattern type that none of the branches
                // handles, which leads to the error branch further down.
                if (native_item != null) {
                    //清空
                    if (container != null && container.getChildCount() > 0) {
                        // Removes views left from an earlier render, so the container holds one ad
                        // at a time.
                        container.removeAllViews();
                    }

                    NativeAdContainer native_adcontainer = new NativeAdContainer(activity);
                    // Uses the same width rule as ExpressInterstitial: the screen's short side in
                    // dp, minus 30. For example, 720 px wide in portrait at density 2.0 gives 360,
                    // then 330. Other orientations give 310.
                    int size = 340;
                    if(activity!=null) {
                        DisplayMetrics dm = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                        Configuration configuration = activity.getResources().getConfiguration();
                        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ///横屏
                            size = (int) (dm.heightPixels / dm.density + 0.5f);
                        else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ///竖屏
                            size = (int) (dm.widthPixels / dm.density + 0.5f);
                    }
                    size -= 30;
                    {
                        // A positive width, the usual result here, is converted from dp to pixels.
                        // A width of zero, or a negative value other than -1 and -2, keeps the
                        // MATCH_PARENT set when the params were created.
                        int width = new ADSize(size, -2).getWidth();
                        ViewGroup.LayoutParams nativeParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (width == -1) {//ADSize full width
                            nativeParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        } else if (width == -2) {//ADSize auto
                            nativeParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else if (width > 0) {
                            nativeParams.width = ReportUtil.dpToPx(activity, width);
                        }
                        nativeParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        container.addView(native_adcontainer,nativeParams);
                    }
                    native_item.setBackgroundResource(android.R.color.white);
                    //子view
                    ArrayList<View> clickableViews = new ArrayList<>();
                    // Only the template view is passed to bindAdToView as clickable; the close
                    // button added below is not in the list.
                    clickableViews.add(native_item);
                    ViewGroup.LayoutParams layout_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    native_adcontainer.addView(native_item, layout_params);
                    //关闭按钮
                    TextView closeButton = new TextView(activity);
                    closeButton.setTextColor(0xFFFFFFFF);
                    closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    closeButton.setText("\u2573");
                    closeButton.setGravity(Gravity.CENTER);
                    // The oval shape makes the 30 dp square a circle, so the corner radius set
                    // here has no visible effect.
                    GradientDrawable closeGradientDrawable = new GradientDrawable();
                    closeGradientDrawable.setShape(GradientDrawable.OVAL);
                    closeGradientDrawable.setColor(Color.parseColor("#4D000000"));
                    closeGradientDrawable.setCornerRadius(ReportUtil.dpToPx(activity, 15f));
                    // setBackground exists only from API 16; older devices use
                    // setBackgroundDrawable instead.
                    if (Build.VERSION.SDK_INT >= 16) {
                        closeButton.setBackground(closeGradientDrawable);
                    } else {
                        closeButton.setBackgroundDrawable(closeGradientDrawable);
                    }
                    int size_w = ReportUtil.dpToPx(activity, 30f);
                    int size_h = size_w;
                    FrameLayout.LayoutParams closeBtnLayoutParams = new FrameLayout.LayoutParams(size_w, size_h);
                    // The close button is pinned to the top right of the ad container with 2 dp
                    // margins. It sits above the template because it is added after it.
                    closeBtnLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    closeBtnLayoutParams.topMargin = ReportUtil.dpToPx(activity, 2f);
                    closeBtnLayoutParams.rightMargin = ReportUtil.dpToPx(activity, 2f);
                    native_adcontainer.addView(closeButton, closeBtnLayoutParams);
                    closeButton.setOnClickListener(new CloseClickListener(ad));
                    //绑定
                    adData.bindAdToView(activity, native_adcontainer, null, clickableViews);
                    // eventListener is attached after bindAdToView has taken the fully built
                    // container, and it receives the bound ad's click and error events.
                    adData.setNativeAdEventListener(eventListener);
                    // With autoShow the dialog opens here, before onSuccess is sent; otherwise the
                    // caller opens it later with show.
                    if (autoShow) {
                        if (container != null) {
                            showDialog();
                        }
                    }
                } else {
                    // An unhandled pattern type is logged and sent to the listener as an error.
                    // release then drops the ad and the container, so a later show does nothing.
                    ReportUtil.logInfo("ad", "不支持的原生广告模板类型：" + ad.getAdPatternType());
                    if (listener != null) {
                        listener.onError(new ADError(-1, "不支持的原生广告模板类型"));
                    }
                    release();
                    return;
                }
            } else {
                // A null first element takes the same path: an error to the listener, then
                // release.
                if (listener != null) {
                    listener.onError(new ADError(-1, "广告为null"));
                }
                release();
                return;
            }

            //监听
            if (listener != null && unifiedAD != null) {
                // This point is reached only when a template was built and bound. The
                // null-container, unsupported-type and null-ad paths all return before it.
                listener.onSuccess();
            }
        } catch (Exception e) {
            // The exception message may be null; String.valueOf turns it into the text "null"
            // instead of failing.
            ReportUtil.logError("ad", "addAd", e);
            if (checked && listener != null) {
                listener.onError(new ADError(-1, String.valueOf(e.getMessage())));
            }
        }
    }

    /**
     * A single instance is created along with this object and attached to each ad that renderAd
     * binds. It reads the enclosing listener, posId and isReport when an event fires.
     */
    public NativeADEventListener eventListener = new NativeADEventListener() {

        // A click is forwarded to the listener and, when reporting is on, reported with code 12.
        @Override
        public void onADClicked() {
            if (listener != null) {
                listener.onClicked();
            }
            if (isReport) {
                AdReporter.reportClick(activity, 12, posId);
            }
        }

        // Handled like onNoAD: the error is logged and reported at once, and forwarded to the
        // listener on the main thread.
        @Override
        public void onADError(final AdError error) {
            ReportUtil.logError("ad", "adinterstitial.onADError无原生自渲染", new Exception(error.getErrorCode()+","+error.getErrorMsg()));
            if (isReport) {
                AdReporter.reportError(activity, 12, posId, error.getErrorMsg());
            }
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(new ADError(error.getErrorCode(), error.getErrorMsg()));
                            }
                        }
                    });
        }

        @Override
        public void onADExposed() {

        }

        @Override
        public void onADStatusChanged() {

        }
    };

    @Override
    public final void loadAd() {
        // As in ExpressInterstitial, release leaves container null, so each load starts with a
        // new, empty FrameLayout that renderAd later fills.
        try{
            release();
        }catch (Exception e){
            e.printStackTrace();
        }

        if(container==null){
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            container = new FrameLayout(activity);
        }

        // When reporting is on, the request is reported with code 12; the code then asks for one
        // ad, and UnifiedListener receives the result.
        if (unifiedAD != null) {
            if (isReport) {
                AdReporter.report(activity, 12, posId);
            }
            unifiedAD.loadData(1);
        } else {
            if (listener != null) {
                listener.onError(new ADError(-1, "未创建对象"));
            }
        }
    }

    @Override
    public final void show() {
        // Shows nothing while container is null. If called after loadAd but before renderAd, the
        // dialog opens with an empty container.
        if(container!=null){
            showDialog();
        }
    }

    /**
     * Behaves exactly like show.
     */
    @Override
    public final void showAsPopupWindow() {
        if(container!=null){
            showDialog();
        }
    }

    public final void showDialog() {
        // Follows the same steps as ExpressInterstitial.showDialog, but no render call is made,
        // because renderAd has already bound the views into the container.
        if(dialog !=null && dialog.isShowing())
            dialog.dismiss();
        ContextUtils.removeFromParent(container);
        //创建
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        //添加广告视图到对话框
        dialog.setContentView(container);
        //蒙版
        if(Build.VERSION.SDK_INT>=14){
            dialog.getWindow().setDimAmount(0.5f);
        }else {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.dimAmount = 0.5f;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // A show report with codes 2 and 12 is sent once the dialog is up and reporting is on.
        if(isReport){
            AdReporter.report(activity, 2, 12, posId);
        }
    }

    @Override
    public final void closeAd() {
        // Errors from release are logged rather than thrown, so closing never fails for the
        // caller.
        try {
            release();
        } catch (Exception th) {
            ReportUtil.logError("ad", "closeAd", th);
        }
    }

    public final void release() {
        // Each field is checked and nulled, so repeated calls are harmless, including the one in
        // the constructor.
        adData = null;
        if(container!=null){
            container.removeAllViews();
            container = null;
        }
        if(dialog!=null && dialog.isShowing())
            dialog.dismiss();
        dialog = null;
    }

    public final class CloseClickListener implements View.OnClickListener {
        public CloseClickListener(NativeUnifiedADData ad) {

        }
        @Override
        public final void onClick(View view) {
            // onClose is sent before teardown. If release fails, the error is logged and release
            // runs once more; a second failure is only printed.
            if(listener!=null){
                listener.onClose();
            }
            try {
                release();
            } catch (Exception e) {
                ReportUtil.logError("ad", "adnativecustom.closedClick", e);
                try {
                    release();
                } catch (Exception throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    /**
     * Called by the constructor and by renderAd. The listener gets onError before the exception is
     * thrown, and sneakyThrow rethrows it unchecked, so neither caller has to declare it. In
     * renderAd the catch then logs it without sending a second onError.
     */
    public final void checkActivity() {
        try {
            if (!ReportUtil.isActivityValid(activity)){
                if(listener!=null){
                    listener.onError(new ADError(-1, "Activity is not running"));
                }
                Exception e = new Exception("Activity is not running");
                ReportUtil.logError("ad", "adinterstitial.precondition", e);
                throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so no throws clause is needed. The
        // cast is unchecked and erased, so the original throwable leaves unchanged, and the
        // declared return value is never produced.
        throw (T) thrown;
    }
}
