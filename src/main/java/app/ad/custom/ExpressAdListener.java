/*
 * Turns the SDK's native-template ad callbacks into events, report calls and view changes on an
 * ExpressInterstitial owner, which holds all the shared state. Failure callbacks log the error and
 * post the listener's onError to the main thread through a new Handler on the main Looper. A
 * successful load stores the first returned view in the owner and places it in the owner's
 * container. With autoShow set, it also shows the dialog. A click is forwarded and reported. A
 * close forwards onClose and then releases the owner.
 */
package app.ad.custom;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.provb.h.ADError;

import app.ad.util.ReportUtil;
import app.ad.report.AdReporter;

import java.util.List;

/**
 * 原生模板广告
 */
public final class ExpressAdListener implements NativeExpressAD.NativeExpressADListener {

    /**
     * Read and written by the callbacks: listener, isReport flag, activity, posId, container,
     * expressView and autoShow.
     */
    public final ExpressInterstitial owner;//外部类

    /**
     * 原生模板渲染成功回调
     */
    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }

    /**
     * 原生模板渲染失败回调
     */
    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        // The SDK passes no error here, so the render failure is logged and sent on as code -1.
        ReportUtil.logError("ad", "adinterstitial.onRenderFail原生模板渲染失败", new Exception("原生模板渲染失败"));
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
                if (owner.listener != null) {
                    owner.listener.onError(new ADError(-1, "原生模板渲染失败"));
                }
            }
        });
    }

    /**
     * 原生模板广告数据加载失败
     */
    @Override
    public void onNoAD(final AdError error) {
        ReportUtil.logError("ad", "adinterstitial.onNoAD无原生模板", new Exception(error.getErrorCode() + "," + error.getErrorMsg()));
        // 11 is the type number this class passes in every report call. Reporting happens only
        // when the owner's isReport flag is set.
        if (owner.isReport) {
            AdReporter.reportError(owner.activity, 11, owner.posId, error.getErrorMsg());
        }
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
                if (owner.listener != null) {
                    // The SDK's code and message are passed through unchanged.
                    owner.listener.onError(new ADError(error.getErrorCode(), error.getErrorMsg()));
                }
            }
        });
    }


    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // A null or empty list counts as no ad: it is logged and sent to the listener as error -1
        // on the main thread, and nothing is stored.
        if (list == null || list.size() == 0) {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                @Override
                public void run() {
                    ReportUtil.logError("ad", "adinterstitial.onNoAD无原生模板", new Exception("无原生模板"));
                    if (owner.listener != null) {
                        owner.listener.onError(new ADError(-1, "无原生模板"));
                    }
                }
            });
            return;
        }
        if (owner.isReport) {
            AdReporter.reportLoad(owner.activity, 11, owner.posId);
        }
        // Only the first view is used, and any further entries are ignored.
        owner.expressView = list.get(0);
        //如果容器不为空
        if (owner.container != null) {
            // Clearing first keeps a single ad view in the container after a reload.
            if (owner.container.getChildCount() > 0) {
                owner.container.removeAllViews();
            }
            owner.container.addView(owner.expressView);
            // With autoShow, the dialog opens as soon as the view is attached. Otherwise the
            // caller shows it later.
            if(owner.autoShow && owner.container != null){
                owner.showDialog();
            }
        }
        // Unlike the error paths, onSuccess is called directly rather than posted. It fires even
        // without a container, in which case the view is only held in expressView.
        if (owner.listener != null) {
            owner.listener.onSuccess();
        }
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        if (owner.listener != null) {
            owner.listener.onClicked();
        }
        if (owner.isReport) {
            AdReporter.reportClick(owner.activity, 11, owner.posId);
        }
    }

    /**
     * 广告关闭遮盖时回调
     */
    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
    }

    /**
     * 广告展开遮盖时回调
     */
    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        if (owner.listener != null) {
            owner.listener.onClose();
        }
        try {
            // release runs after onClose, so the listener still sees the owner's state. Any
            // exception it throws is printed and swallowed.
            owner.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ExpressAdListener(ExpressInterstitial exp) {
        this.owner = exp;
    }
}
