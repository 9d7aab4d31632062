/*
 * Shows one native express ad from the ad SDK inside a dimmed dialog that back presses and outside
 * taps cannot close. The constructor checks the activity, sizes the ad to the screen and creates
 * the SDK loader with an ExpressAdListener bound to this object. loadAd then clears earlier state,
 * makes a fresh container and requests one ad. show or showAsPopupWindow moves that container into
 * a new dialog and renders expressView when one is held. closeAd or release tears down the view,
 * the container and the dialog in that order, and resets each of those shared fields to null.
 */
package app.ad.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cq.weather.lib.utils.ContextUtils;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.h.ADListener;
import com.umeng.analytics.provb.h.ADShow;
import com.umeng.analytics.provb.h.ao.AInterstitial;

import app.ad.report.AdReporter;
import app.ad.slot.AdSlot2;
import app.ad.util.ReportUtil;

public final class ExpressInterstitial extends AInterstitial {
    public Dialog dialog;
    public NativeExpressADView expressView;
    public String posId = "";
    public NativeExpressAD expressAD;

    public ExpressInterstitial(Activity activity, boolean autoShow, String target, ADListener listener, AdSlot2 slot) {
        this.slot = slot;
        this.activity = activity;
        this.autoShow = autoShow;
        this.listener = listener;
        this.target = target;
        isReport = ADShow.isRt(activity);
        posId = slot.posId;

        // An invalid activity first gives the listener an error and then aborts construction. The
        // checked exception is rethrown unchecked through sneakyThrow, so the caller gets no
        // object and expressAD is never created. Anything thrown by onError itself is rethrown the
        // same way.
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

        // The width in dp is the screen's short side minus 30 when the orientation is portrait or
        // landscape. For example, portrait at 1080 px wide and density 3.0 gives (int)(360 + 0.5)
        // = 360, then 330 dp. Any other orientation, or a null activity, keeps 340 and ends at
        // 310.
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
        // The height of -2 is the same value NativeInterstitial treats as an automatic ADSize
        // dimension.
        ADSize adSize = new ADSize(size, -2); // 单位dp
        expressAD = new NativeExpressAD(activity, adSize, posId, new ExpressAdListener(this));
        VideoOption.Builder videoOption = new VideoOption.Builder();
        videoOption.setAutoPlayPolicy(0);
        videoOption.setAutoPlayMuted(false);
        expressAD.setVideoOption(videoOption.build());
        //下载类广告二次确认
        expressAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
    }

    @Override
    public final void loadAd() {
        // release runs first, so a repeated load destroys the previous view and drops the old
        // container. Because release sets container to null, each load builds a new FrameLayout
        // below.
        try {
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(container==null){
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            container = new FrameLayout(activity);
        }

        // When reporting is on, a load request is reported with code 11. The code then asks for a
        // single ad, and results arrive through the listener created in the constructor.
        if (expressAD != null) {
            if (isReport) {
                AdReporter.report(activity, 11, posId);
            }
            expressAD.loadAD(1);
        } else {
            if (listener != null) {
                listener.onError(new ADError(-1, "未创建对象"));
            }
        }
    }

    @Override
    public final void show() {
        // Does nothing once release has cleared the container, so showing after closeAd needs a
        // new loadAd first.
        if(container!=null){
            showDialog();
        }
    }

    /**
     * Behaves exactly like show; both open the same dialog.
     */
    @Override
    public final void showAsPopupWindow() {
        if(container!=null){
            showDialog();
        }
    }

    public final void showDialog() {
        // A dialog still on screen is dismissed first. The container is then detached from any
        // earlier parent, because a view can have only one parent and setContentView would
        // otherwise fail.
        if(dialog !=null && dialog.isShowing())
            dialog.dismiss();
        ContextUtils.removeFromParent(container);
        //创建
        dialog = new Dialog(activity);
        // Back presses and outside taps cannot close the dialog, so it goes away only through
        // closeAd, release or a later showDialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The no-title feature has to be requested before content is set; here it is also done
        // before show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        //添加广告视图到对话框
        dialog.setContentView(container);
        if (expressView != null) {
            expressView.render();
        }
        //蒙版
        if(Build.VERSION.SDK_INT>=14){
            // Dims whatever lies behind the dialog to half. Older platforms set dimAmount on the
            // window attributes and add the dim flag by hand instead.
            dialog.getWindow().setDimAmount(0.5f);
        }else {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.dimAmount = 0.5f;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // A transparent window background leaves only the ad view visible over the dim. A show
        // report with codes 2 and 11 follows when reporting is on.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if(isReport){
            AdReporter.report(activity, 2, 11, posId);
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

    /**
     * Each step checks for null and then nulls its field, so calling release twice, or before
     * loadAd, is harmless. The view is destroyed before its container is emptied, and the dialog
     * is dismissed last.
     */
    public final void release() {
        if(expressView!=null) {
            expressView.destroy();
            expressView = null;
        }
        if(container!=null){
            container.removeAllViews();
            container = null;
        }
        if(dialog!=null && dialog.isShowing())
            dialog.dismiss();
        dialog = null;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so callers need no throws clause.
        // The cast is unchecked and erased, so the original throwable propagates unchanged, and
        // the declared return value is never produced; the return type only allows the form throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
