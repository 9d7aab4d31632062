/*
 * Loads native ads through a NativeAdWrapper loader and renders each returned NativeAdItem as an
 * AdNative2Image2Text view inside the caller's container. The constructor creates the loader with
 * NativeCustomLoadCallback, and loadAd stores the size and container and starts the load. The
 * callback hands results to renderAds, which rebuilds the container and wires a close button and
 * click listener per item. The items list is shared by renderAds, clearItems, destroy and
 * CloseClickListener, and renderAds and clearItems both synchronize on the wrapper. Errors at
 * every stage reach the shared ADNativeCustomListener as an ADError.
 */
package app.ad.custom;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.h.ADNativeCustomListener;
import com.umeng.analytics.provb.h.ADShow;
import com.umeng.analytics.provb.h.ao.ANativeCustom;
import com.umeng.analytics.provb.v.view.AdNative2Image2Text;
import app.ad.model.AdLoadListener;
import app.ad.model.ErrorInfo;
import app.ad.model.NativeAdItem;
import app.ad.model.NativeAdWrapper;
import app.ad.util.ReportUtil;
import app.ad.slot.AdSlot2;

import java.util.ArrayList;
import java.util.List;

public final class NativeCustomAdWrapper extends ANativeCustom {
    /**
     * Number of ads requested per load; loadAd replaces zero or negative values with 1.
     */
    public int adCount = 1;
    public String unitId = "";
    /**
     * Holds the items currently shown; each close removes one, and clearItems empties it before
     * every render.
     */
    public List<NativeAdItem> items = new ArrayList<>();
    public NativeAdWrapper loader;

    /**
     * Checks run in order, empty unitId first and then null container; each sends onError and
     * returns before the loader is touched.
     */
    @Override public final void loadAd(int positionId, int width, int height, ViewGroup container) {
        adCount = adCount <= 0 ? 1 : adCount;
        this.width = width;
        this.height = height;
        this.container = container;

        if (this.unitId == null || this.unitId.length() == 0) {
            ReportUtil.logByMode("ad", "无原生自渲染广告ID");
            if (listener != null) {
                listener.onError(new ADError(-1, "无原生自渲染广告ID"));
            }
            return;
        }
        if (this.container == null) {
            final Exception e = new Exception("广告容器不能为null");
            if (listener != null) {
                listener.onError(new ADError(-1, e.getMessage()));
            }
            ReportUtil.logError("ad", "adnativecustom.precondition", e);
            return;
        }
        // Without autoShow the container stays collapsed until the caller calls setVisible(true),
        // since renderAds only reveals it under autoShow.
        if (!autoShow) {
            setVisible(false);
        }
        if (loader != null) {
            loader.loadAd(adCount);
        } else {
            if (listener != null) {
                listener.onError(new ADError(-1, "未创建对象"));
            }
        }
    }

    @Override public final void setVisible(boolean visible) {
        if (container == null) { return; }
        // GONE rather than INVISIBLE, so the hidden container takes no layout space.
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * Empties the container and, in window mode, detaches it from its parent; the finally block
     * clears items even when a view call throws.
     */
    @Override
    public final void destroy() {
        try {
            if (container != null) {
                container.removeAllViews();
                if (isWindow) {
                    ViewGroup gp = (ViewGroup) container.getParent();
                    if (gp != null) {
                        gp.removeView(container);
                    }
                }
            }
        } catch (Exception e) {
            ReportUtil.logError("ad", "destory", e);
        } finally {
            clearItems();
        }
    }

    /**
     * Synchronized together with renderAds, so a clear cannot interleave with a render; errors are
     * logged, not thrown.
     */
    public final synchronized void clearItems() {
        try {
            if (items != null) {
                for (NativeAdItem item : items) {
                }
                items.clear();
            }
        } catch (Exception e) {
            ReportUtil.logError("ad", "destroy", e);
        }
    }

    public NativeCustomAdWrapper(Activity activity, boolean autoShow, boolean canClosed, String reportSlotId, ADNativeCustomListener adNativeCustomListener, AdSlot2 adSlot) {
        // destroy runs before any field is assigned, while container is still null, so it only
        // clears the freshly initialized items list.
        try {
            destroy();
        } catch (Exception e) {
            ReportUtil.logError("ad", "initNativeCustomFAD.destory", e);
        }
        this.slot = adSlot;
        this.activity = activity;
        this.autoShow = autoShow;
        this.canClosed = canClosed;
        this.listener = adNativeCustomListener;
        this.target = reportSlotId;
        this.isReport = ADShow.isRt(activity);

        // Throws on a null activity before the loader is built, so the exception leaves the
        // constructor and no loader exists.
        checkActivity();

        unitId = slot.posId;

        // The slot's own appId is used when present; otherwise ADShow supplies one for this
        // target.
        loader = new NativeAdWrapper(this.activity,
                ReportUtil.isEmptyString(this.slot.appId) ? ADShow.getInstance().getAppId(this.activity, 5, this.target, 4) : this.slot.appId,
                unitId, new NativeCustomLoadCallback());
    }



    /**
     * Called from NativeCustomLoadCallback with the loaded items. Any exception, including the
     * checked one from checkActivity, is caught and logged at the end, so the loader never sees a
     * failure; checkActivity has already sent onError in that case.
     */
    public final synchronized void renderAds(final List<NativeAdItem> result) {
        clearItems();
        try {
            checkActivity();
            if (container != null && autoShow) {
                container.setVisibility(View.VISIBLE);
            }
            if (container != null) {
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
            }
            // When items is null the result list itself is adopted; otherwise its contents are
            // copied in, so later removals by CloseClickListener change only the wrapper's own
            // list.
            if (items == null) {
                items = result;
            } else {
                items.clear();
                items.addAll(result);
            }
            if (container != null) {
                LinearLayout layout = null;
                // ** 支持一条以上的广告 **
                if (items.size() > 1) {
                    // Two or more items stack in a vertical LinearLayout, wrapped in a ScrollView
                    // in window mode so they can scroll; a single item goes straight into the
                    // container.
                    layout = new LinearLayout(this.activity);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(1);
                    ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);// 也可以自行指定
                    if (this.isWindow) {
                        ScrollView scrollView = new ScrollView(this.activity);
                        container.addView(scrollView);
                        scrollView.addView(layout, llp);
                    } else {
                        container.addView(layout, llp);
                    }
                }
                // ** item 的广告 **
                for (final NativeAdItem item : items) {
                    final AdNative2Image2Text nativeCustomView = new AdNative2Image2Text(this.activity);
                    nativeCustomView.setTitle(item.getTitle());
                    nativeCustomView.setText(item.getDescription());
                    nativeCustomView.setBigImage(item.getImageUrl());

                    // The SDK view's media view and built-in close button are hidden and only the
                    // big image shows; a custom close button takes the built-in one's place when
                    // canClosed is set.
                    nativeCustomView.mediaView.setVisibility(View.GONE);
                    nativeCustomView.bigImage.setVisibility(View.VISIBLE);
                    nativeCustomView.closeButton.setVisibility(View.GONE);
                    if (this.canClosed) {
                        TextView closeView = new TextView(this.activity);
                        closeView.setTextColor(Color.WHITE);
                        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        closeView.setText("╳");
                        closeView.setGravity(Gravity.CENTER);
                        GradientDrawable cornerDrawable = new GradientDrawable();
                        cornerDrawable.setShape(GradientDrawable.OVAL);// 也可为rectangle
                        cornerDrawable.setColor(Color.parseColor("#4D000000"));
                        cornerDrawable.setCornerRadius(ReportUtil.dpToPx(this.activity, 15));
                        // setBackground exists from API 16; older versions need
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            closeView.setBackground(cornerDrawable);
                        } else {
                            closeView.setBackgroundDrawable(cornerDrawable);
                        }
                        // A 30dp square pinned to the top-right corner with 2dp margins; the oval
                        // drawable makes it a circle.
                        int closeSize = ReportUtil.dpToPx(this.activity, 30);
                        FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams(closeSize, closeSize);
                        closeLp.gravity = Gravity.RIGHT | Gravity.TOP;
                        closeLp.topMargin = ReportUtil.dpToPx(this.activity, 2);
                        closeLp.rightMargin = ReportUtil.dpToPx(this.activity, 2);
                        nativeCustomView.addView(closeView, closeLp);

                        closeView.setOnClickListener(new CloseClickListener(nativeCustomView, item));
                    }
                    ViewGroup.LayoutParams nativeLp;
                    nativeLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The sizes stored by loadAd are applied here: MATCH_PARENT and WRAP_CONTENT
                    // pass through, positive values are taken as dp and converted with dpToPx, and
                    // zero or other negatives keep the defaults. For example, width 0 and height
                    // 250 give a MATCH_PARENT width and a height of dpToPx(250).
                    if (this.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                        nativeLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else if (this.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        nativeLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else if (this.width > 0) {
                        nativeLp.width = ReportUtil.dpToPx(this.activity, this.width);
                    }
                    if (this.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                        nativeLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else if (this.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        nativeLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else if (this.height > 0) {
                        nativeLp.height = ReportUtil.dpToPx(this.activity, this.height);
                    }

                    // layout is null only for a single item, which then sits directly in the
                    // container.
                    if (layout == null) {
                        container.addView(nativeCustomView, nativeLp);
                    } else {
                        layout.addView(nativeCustomView, nativeLp);
                    }
                    nativeCustomView.setBackgroundResource(android.R.color.white);
                    // The view is registered with its item before the click listener is attached.
                    item.registerView(nativeCustomView);
                    nativeCustomView.setOnClickListener(new ItemClickListener(item));
                    // Repeated for each item; it undoes the GONE that loadAd sets when autoShow is
                    // off.
                    if (autoShow) {
                        setVisible(true);
                    }
                }
                // onSuccess fires once after all items are added; an empty result also reaches it,
                // leaving the container empty.
                if (listener != null && loader != null) {
                    listener.onSuccess();
                }
            } else {
                // Without a container the error is reported and the wrapper is torn down.
                if (listener != null && loader != null) {
                    listener.onError(new ADError(-1, "广告容器为null"));
                }
                try {
                    destroy();
                } catch (Exception edestory) {
                    edestory.printStackTrace();
                }
            }
        } catch (Exception e) {
            ReportUtil.logError("ad", "addAd", e);
        }
    }


    /**
     * Sends onError and logs, then throws a checked Exception through sneakyThrow, so callers stop
     * here without declaring it.
     */
    public final void checkActivity(){
        if(activity == null){
            if (listener != null) {
                listener.onError(new ADError(-1, "Activity不能为null"));
            }
            final Exception e = new Exception("Activity不能为null");
            ReportUtil.logError("ad", "adnativecustomFAD.precondition", e);
            throw sneakyThrow(e);
        }
    }

    // 不声明地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns; T is inferred as RuntimeException at the call site, which lets the
        // checked exception pass undeclared.
        throw (T) thrown;
    }

    /**
     * 带x的监听
     */
    public final class CloseClickListener implements View.OnClickListener {
        /**
         * The item's own AdNative2Image2Text view, not the outer container.
         */
        public ViewGroup adContainer;
        public NativeAdItem item;

        public CloseClickListener(ViewGroup adContainer, NativeAdItem item) {
            this.adContainer = adContainer;
            this.item = item;
        }

        @Override
        public final void onClick(View view) {
            try {
                if (adContainer != null && items != null && item != null) {
                    // The index is taken before removal, so closing the second of three items
                    // reports index 1.
                    if (listener != null) {
                        listener.onClose(items.indexOf(item), adContainer);
                    }
                    // Removing the last item destroys the whole wrapper; otherwise only this
                    // item's view is detached from its parent. Any exception also falls back to
                    // destroy.
                    if (items.remove(item)) {
                        if (items.size() == 0) {
                            destroy();
                        } else {
                            ViewGroup gp  = (ViewGroup) adContainer.getParent();
                            if (gp.getChildCount() > 0) {
                                gp.removeView(adContainer);
                            } else {
                                destroy();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ReportUtil.logError("ad", "adnativecustomFAD.closedClick", e);
                try {
                    destroy();
                } catch (Exception ed) {
                    ed.printStackTrace();
                }
            }

        }
    }

    /**
     * 单个item点击监听
     */
    public final class ItemClickListener implements View.OnClickListener {
        /**
         * Set on the whole item view; a click re-registers that view with the item and then tells
         * the listener, with no report sent here.
         */
        public NativeAdItem item;

        public ItemClickListener(NativeAdItem item) {
            this.item = item;
        }

        @Override
        public final void onClick(View view) {
            if (item != null) {
                item.registerView(view);
            }
            if (listener != null) {
                listener.onClicked();
            }
        }
    }

    /**
     * load加载的回调
     */
    public final class NativeCustomLoadCallback implements AdLoadListener {

        /**
         * Hands the loaded list straight to renderAds, with no thread switch in this class.
         */
        @Override
        public final void onADLoaded(List<NativeAdItem> result) {
            renderAds(result);
        }

        @Override
        public final void onLoadFailed(ErrorInfo error) {
            ReportUtil.logError("ad", "adNativeCustomFAD.onNoAD", new Exception(error.code + ";" + error.message));
            if (listener != null) {
                listener.onError(new ADError(error.code, error.message));
            }
        }

        /**
         * A single item's failure reaches the listener as an ordinary onError, told apart from
         * onLoadFailed only by the log tag.
         */
        @Override
        public final void onItemFailed(NativeAdItem item, ErrorInfo error) {
            ReportUtil.logError("ad", "adNativeCustomFAD.onADError", new Exception(error.code + ";" + error.message));
            if (listener != null) {
                listener.onError(new ADError(error.code, error.message));
            }
        }
    }

}
