/*
 * Loads native ads through the SDK's NativeUnifiedAD and renders each returned item into a
 * caller-supplied container, using a template view chosen by the item's pattern type. The
 * constructor stores the slot, listener and flags, then creates the loader. loadAd records the
 * size and container and requests loadCount items. The SDK's load callback posts renderAds to the
 * main thread, which replaces adList, builds one NativeAdContainer per supported item, binds it
 * and reports success. adList is shared by rendering, the close listener and clearAds, and destroy
 * empties the container and releases every held item.
 */
package app.ad.custom;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.h.ADNativeCustomListener;
import com.umeng.analytics.provb.h.ADShow;
import com.umeng.analytics.provb.h.ao.ANativeCustom;
import com.umeng.analytics.provb.v.view.AdNative1Image2Text;
import com.umeng.analytics.provb.v.view.AdNative2Image2Text;
import com.umeng.analytics.provb.v.view.AdNative3Image;

import app.ad.util.ReportUtil;
import app.ad.slot.AdSlot2;
import app.ad.report.AdReporter;

import java.util.ArrayList;
import java.util.List;

public final class NativeCustomAd extends ANativeCustom {
    /**
     * Ad unit id copied from the slot in the constructor; when it is null or empty, loadAd reports
     * code -1 to the listener and makes no request.
     */
    public String posId = "";

    /**
     * Items currently on screen. clearAds destroys them all and empties the list, and a close tap
     * removes and destroys one entry at a time.
     */
    public List<NativeUnifiedADData> adList = new ArrayList<>();
    /**
     * Loader created once in the constructor; when it is null, loadAd sends an error to the
     * listener instead of requesting.
     */
    public NativeUnifiedAD nativeAd;

    /**
     * Removes all ad views and, in window mode, also detaches the container from its parent.
     * clearAds runs in finally, so the SDK items are released even when view removal throws.
     */
    @Override
    public final void destroy() {
        try {
            if (container != null) {
                container.removeAllViews();
                if (isWindow) {
                    ViewGroup parent = (ViewGroup) container.getParent();
                    if (parent != null) {
                        parent.removeView(container);
                    }
                }
            }
        } catch (Exception e) {
            ReportUtil.logError("ad", "destory", e);
        } finally {
            clearAds();
        }
    }

    /**
     * Destroys each held item, skipping null entries, then empties the list in place rather than
     * replacing it. It is synchronized like renderAds, so a clear and a render cannot interleave
     * on adList.
     */
    public final synchronized void clearAds() {
        try {
            if (adList != null) {
                for (NativeUnifiedADData ad : adList) {
                    if (ad != null) ad.destroy();
                }
                adList.clear();
            }
        } catch (Exception e) {
            ReportUtil.logError("ad", "destroy", e);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden ads take no layout space. A show is reported only
     * when turning visible with reporting on, and the call does nothing while the container is
     * null, for example before loadAd.
     */
    @Override
    public final void setVisible(boolean visible) {
        if (container != null) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible && isReport) AdReporter.reportShow(activity, 1, 5, posId);
        }
    }

    /**
     * Fails fast without an Activity: the listener gets code -1, the error is logged, and the
     * checked exception is rethrown unchecked, so nothing after the call runs.
     */
    public final void checkActivity() {
        if (activity == null) {
            Exception e = new Exception("Activity不能为null");
            if (listener != null) listener.onError(new ADError(-1, e.getMessage()));
            ReportUtil.logError("ad", "adnativecustom.precondition", e);
            throw sneakyThrow(e);
        }
    }

    /**
     * A failure in the initial destroy call only prints a stack trace. A null Activity makes
     * checkActivity throw before the loader exists; otherwise the loader is built for posId with a
     * LoadListener tied to this instance.
     */
    public NativeCustomAd(Activity activity, boolean autoShow, boolean canClosed, String mod, ADNativeCustomListener listener, AdSlot2 mAdSlot) {
        try {
            this.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.slot = mAdSlot;
        this.activity = activity;
        this.autoShow = autoShow;
        this.canClosed = canClosed;
        this.listener = listener;
        this.target = mod;

        // Reporting flag for this Activity; every AdReporter call in this class is guarded by it.
        isReport = ADShow.isRt(activity);

        this.posId = slot.adId;

        checkActivity();

        this.nativeAd = new NativeUnifiedAD(this.activity, posId, new LoadListener());
    }

    /**
     * Receives load results from the SDK. Failures are logged, reported and forwarded to the
     * listener with the SDK's code and message, and successes are handed to renderAds.
     */
    public final class LoadListener implements NativeADUnifiedListener {
        @Override
        public final void onNoAD(AdError error) {
            ReportUtil.logError("ad", "adnativecustom.onNoAD", new Exception(error.getErrorCode() + "," + error.getErrorMsg()));
            if (isReport) AdReporter.reportError(activity, 5, posId, error.getErrorMsg());

            if (listener != null) listener.onError(new ADError(error.getErrorCode(), error.getErrorMsg()));
        }


        @Override
        public final void onADLoaded(final List<NativeUnifiedADData> ads) {
            // The callback thread is not assumed to be the UI thread; posting to the main Looper
            // keeps all view creation and attachment there.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    renderAds(ads);
                }
            });
        }
    }

    /**
     * Rebuilds the container from a fresh batch: earlier items are destroyed first, the new items
     * are stored, and each supported item is wrapped, sized, optionally given a close button and
     * bound. Any exception is logged and swallowed, so the listener may then get neither success
     * nor error.
     */
    public final synchronized void renderAds(List<NativeUnifiedADData> ads) {
        this.clearAds();
        try {
            checkActivity();

            if (container != null && autoShow) container.setVisibility(View.VISIBLE);

            if (container != null && container.getChildCount() > 0) container.removeAllViews();

            // If adList has been set to null, the incoming list itself is adopted; otherwise its
            // contents are copied, so the same list object is kept.
            if (adList == null) {
                adList = ads;
            } else {
                adList.clear();
                adList.addAll(ads);
            }

            if (isReport) AdReporter.reportLoaded(activity, 5, posId);

            if (container != null) {
                LinearLayout linearLayout = null;
                // Two or more items are stacked in a vertical LinearLayout, which sits inside a
                // ScrollView in window mode so a tall stack can scroll. A single item's wrapper
                // goes straight into the container.
                if (adList.size() > 1) {
                    linearLayout = new LinearLayout(activity);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

                    ViewGroup.LayoutParams lyp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (isWindow) {
                        ScrollView scrollView = new ScrollView(activity);
                        container.addView(scrollView);
                        scrollView.addView(linearLayout, lyp);
                    } else {
                        container.addView(linearLayout, lyp);
                    }
                }


                for (NativeUnifiedADData ad : adList) {
                    final ViewGroup adHeadView;
                    TextView closedButton;
                    // Pattern type 3 uses the three-image template, type 1 or 2 the large-image
                    // template with its media view hidden, and type 4 the icon template. Any other
                    // type is logged and skipped, so it adds no view.
                    if (ad.getAdPatternType() == 3) {
                        AdNative3Image ad3image = new AdNative3Image(activity);
                        adHeadView = ad3image;

                        ad3image.setText(ad.getDesc());
                        ad3image.setTitle(ad.getTitle());
                        ad3image.setImages(ad.getImgList());
                        ad3image.setLogoImage("http://qzonestyle.gtimg.cn/qzone/biz/gdt/mob/sdk/v2/android01/images/tsa_ad_logo.png");
                        closedButton = ad3image.closeButton;
                        closedButton.setVisibility(View.GONE);
                    } else if (ad.getAdPatternType() == 1 || ad.getAdPatternType() == 2) {
                        AdNative2Image2Text ad2if1tx = new AdNative2Image2Text(activity);
                        adHeadView = ad2if1tx;
                        ad2if1tx.setTitle(ad.getTitle());
                        ad2if1tx.setText(ad.getDesc());
                        ad2if1tx.setBigImage(ad.getImgUrl());
                        ad2if1tx.setLogoImage("http://qzonestyle.gtimg.cn/qzone/biz/gdt/mob/sdk/v2/android01/images/tsa_ad_logo.png");
                        ad2if1tx.mediaView.setVisibility(View.GONE);
                        ad2if1tx.bigImage.setVisibility(View.VISIBLE);

                        closedButton = ad2if1tx.closeButton;
                        closedButton.setVisibility(View.GONE);
                    } else if (ad.getAdPatternType() == 4) {
                        AdNative1Image2Text ad1if2tx = new AdNative1Image2Text(activity);
                        adHeadView = ad1if2tx;
                        ad1if2tx.setBigImage(ad.getIconUrl());
                        ad1if2tx.setLogoImage("http://qzonestyle.gtimg.cn/qzone/biz/gdt/mob/sdk/v2/android01/images/tsa_ad_logo.png");
                        ad1if2tx.setTitle(ad.getTitle());
                        ad1if2tx.setText(ad.getDesc());

                        closedButton = ad1if2tx.closeButton;
                        closedButton.setVisibility(View.GONE);
                    } else {
                        ReportUtil.logInfo("ad", "不支持的原生广告模板类型：" + ad.getAdPatternType());
                        adHeadView = null;
                    }

                    if (adHeadView != null) {
                        NativeAdContainer videoContainer = new NativeAdContainer(activity);
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // MATCH_PARENT and WRAP_CONTENT are kept as given, and other positive
                        // values are treated as dp. For example, width -1 stays -1, while width 0
                        // keeps lp's MATCH_PARENT and height 0 keeps lp's WRAP_CONTENT.
                        if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        } else if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else if (width > 0) {
                            lp.width = ReportUtil.dpToPx(activity, width);
                        }
                        if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
                            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        } else if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else if (height > 0) {
                            lp.height = ReportUtil.dpToPx(activity, height);
                        }

                        adHeadView.setBackgroundResource(android.R.color.white);

                        if (linearLayout == null) {
                            container.addView(videoContainer, lp);
                        } else {
                            linearLayout.addView(videoContainer, lp);
                        }

                        // Only the template view is registered as a click target; the close button
                        // added below is not in this list.
                        List<View> clickViews = new ArrayList<>();
                        clickViews.add(adHeadView);

                        videoContainer.addView(adHeadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


                        // Draws a 30 dp white-on-translucent round close button 2 dp from the
                        // wrapper's top-right corner; the template's own close button was hidden
                        // above.
                        if (canClosed) {
                            TextView v1 = new TextView(activity);
                            v1.setTextColor(Color.WHITE);
                            v1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
                            v1.setText("╳");
                            v1.setGravity(Gravity.CENTER);
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setShape(GradientDrawable.OVAL);
                            gradientDrawable.setColor(Color.parseColor("#4D000000"));
                            gradientDrawable.setCornerRadius(ReportUtil.dpToPx(activity, 15.0F));
                            // setBackground exists only from API 16, so older versions use
                            // setBackgroundDrawable.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                v1.setBackground(gradientDrawable);
                            } else {
                                v1.setBackgroundDrawable(gradientDrawable);
                            }
                            int s1 = ReportUtil.dpToPx(activity, 30.0F);
                            FrameLayout.LayoutParams py = new FrameLayout.LayoutParams(s1, s1);
                            py.gravity = Gravity.TOP | Gravity.RIGHT;
                            py.topMargin = ReportUtil.dpToPx(activity, 2.0F);
                            py.rightMargin = ReportUtil.dpToPx(activity, 2.0F);
                            videoContainer.addView(v1, py);

                            v1.setOnClickListener(new CloseClickListener(adHeadView, ad));
                        }

                        // Binding hands the wrapper and its click views to the SDK, and events go
                        // to the shared eventListener. With autoShow, setVisible runs once per
                        // bound item, so a show is reported for each one.
                        ad.bindAdToView(activity, videoContainer, null, clickViews);
                        ad.setNativeAdEventListener(eventListener);
                        if (autoShow) setVisible(true);
                    }
                }

                // Success is signalled once per batch, even if every item had an unsupported type
                // and no view was added.
                if (listener != null && this.nativeAd != null) listener.onSuccess();
            } else {
                // Without a container, the listener gets an error and destroy releases the items
                // just stored.
                if (listener != null && this.nativeAd != null)
                    listener.onError(new ADError(-1, "广告容器为null"));

                try {
                    destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            ReportUtil.logError("ad", "addAd", e);
        }
    }

    /**
     * Validates before asking the SDK: an empty posId or a null container reports code -1 and
     * returns without a request. Without autoShow, the container is hidden first so the rendered
     * ads stay out of view until setVisible(true).
     */
    @Override
    public final void loadAd(int count, int width, int height, ViewGroup container) {
        // The request size is count, at least 1.
        this.loadCount = count > 0 ? count : 1;
        this.width = width;
        this.height = height;
        this.container = container;

        if (posId == null || posId.length() == 0) {
            ReportUtil.logByMode("ad", "无原生自渲染广告ID");
            if (listener != null) {
                listener.onError(new ADError(-1, "无原生自渲染广告ID"));
            }
            return;
        }

        if (this.container == null) {
            Exception e = new Exception("广告容器不能为null");
            if (listener != null) listener.onError(new ADError(-1, e.getMessage()));
            ReportUtil.logError("ad", "adnativecustom.precondition", e);
            return;
        }

        if (!autoShow) setVisible(false);

        if (this.nativeAd != null) {
            if (isReport) AdReporter.reportRequest(activity, 5, this.posId);
            nativeAd.loadData(this.loadCount);
        } else {
            if (listener != null) listener.onError(new ADError(-1, "未创建对象"));
        }
    }

    /**
     * Handles a tap on one ad's close button. The listener is told the ad's current index before
     * removal, and the item is destroyed only if it was still in adList. Closing the last item, or
     * the only view left in its parent, destroys the whole widget, and any exception does the
     * same.
     */
    public final class CloseClickListener implements View.OnClickListener {
        public NativeUnifiedADData ad;
        public ViewGroup adContainer;

        public CloseClickListener(final ViewGroup adContainer, NativeUnifiedADData ad) {
            this.adContainer = adContainer;
            this.ad = ad;
        }

        @Override
        public final void onClick(View v) {
            try {
                if (adContainer != null && adList != null && ad != null) {
                    if (listener != null) {
                        listener.onClose(adList.indexOf(ad), adContainer);
                    }

                    if (adList.remove(ad)) {
                        ad.destroy();
                        if (adList.size() == 0) {
                            destroy();
                            return;
                        }
                        // wrapper is the NativeAdContainer built in renderAds; it is removed, with
                        // its close button, from its own parent.
                        ViewGroup wrapper = (ViewGroup) adContainer.getParent();
                        ViewGroup parent = (ViewGroup) wrapper.getParent();
                        // In a multi-item stack the parent is the LinearLayout, and only this
                        // wrapper is removed. For example, with three ads, closing one leaves two
                        // wrappers and two entries in adList.
                        if (parent.getChildCount() > 1) {
                            parent.removeView(wrapper);
                        } else {
                            destroy();
                        }
                    }
                }
            } catch (Exception e) {
                ReportUtil.logError("ad", "adnativecustom.closedClick", e);
                try {
                    destroy();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Shared by every bound item: clicks are forwarded to the listener and reported, errors are
     * logged and reported, and exposure and status changes are ignored.
     */
    public NativeADEventListener eventListener = new NativeADEventListener() {

        @Override
        public final void onADExposed() {

        }


        @Override
        public final void onADClicked() {
            if (listener != null) listener.onClicked();

            if (isReport) AdReporter.reportClick(activity, 5, posId);
        }

        @Override
        public final void onADError(AdError error) {
            ReportUtil.logError("ad", "adnativecustom.onADError", new Exception(error.getErrorCode() + "," + error.getErrorMsg()));
            if (isReport) AdReporter.reportError(activity, 5, posId, error.getErrorMsg());
        }

        @Override
        public final void onADStatusChanged() {

        }
    };

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked exception propagates unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
