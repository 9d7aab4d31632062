/*
 * Base renderer that the ad SDK calls to build and fill a native ad view. createView inflates a
 * base container once, places the subclass's content view in it and returns that same container on
 * every later call. renderAdView then either swaps in the SDK-rendered express view, or puts the
 * subclass content back and passes it a NativeAdData through bindData. Subclasses supply
 * createContentView and bindData, and they can register click views.
 */
package com.cq.lib.open.natives.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.cq.lib.advertis.R;
import com.cq.lib.data.log.XLog;
import com.cq.lib.open.natives.core.NativeContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseNativeRenderer implements ATNativeAdRenderer<CustomNativeAd> {

    /**
     * Only a weak reference to the parent is kept; getParentView returns null once it is
     * collected.
     */
    public WeakReference<ViewGroup> parentRef;
    public ViewGroup baseView;
    public ViewHolder holder;
    private View contentView;
    /**
     * Cleared at the start of every renderAdView, so views added before a render are discarded.
     */
    public List<View> clickViews = new ArrayList<>();
    public NativeContainer listener;
    public ClickListener clickListener;

    public BaseNativeRenderer(ViewGroup parentView) {
        this.parentRef = new WeakReference<>(parentView);
    }

    public static FrameLayout.LayoutParams createDefaultLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void addClickViews(View... views) {
        this.clickViews.addAll(Arrays.asList(views));
    }

    @Override
    public View createView(Context context, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The base view, holder and content view are built only on the first call. Later calls
        // ignore context and i and return the same instance.
        if (baseView == null) {
            baseView = (ViewGroup) inflater.inflate(R.layout.view_native_base, null);
            View view = createContentView(inflater, null);
            // addView throws if the child already has a parent, so the content is detached first
            // in case the subclass returned an attached view.
            detachFromParent(view);
            baseView.addView(view, createDefaultLayoutParams());
            holder = new ViewHolder(view);
            contentView = view;
        }
        // The same baseView may still sit in a container from an earlier call, so it is detached
        // before being returned for a new parent.
        detachFromParent(baseView);
        return baseView;
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup nativeAdLayout);

    public abstract void bindData(@NonNull ViewHolder holder, NativeAdData nativeAdData);

    public FrameLayout.LayoutParams createLayoutParams() {
        return null;
    }

    public List<View> getClickViews() {
        return clickViews;
    }

    public NativeContainer getListener() {
        return listener;
    }

    public View getBaseView() {
        return baseView;
    }

    public ViewGroup getParentView() {
        return parentRef.get();
    }

    public final void detachFromParent(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void renderAdView(View view, CustomNativeAd nativeAd) {
        clickViews.clear();
        XLog.d("是否为自渲染" + nativeAd.isNativeExpress() + "," + nativeAd.getTitle() + "," + nativeAd.getDescriptionText());
        if (nativeAd.isNativeExpress()) {
            // 传入容器及其宽度以获取广告视图
            View nativeAdView2 = nativeAd.getAdMediaView(baseView, baseView.getWidth());

            // The express view may still be attached from an earlier render, so it is detached
            // before being added to baseView.
            if (nativeAdView2.getParent() != null) {
                ((ViewGroup) nativeAdView2.getParent()).removeView(nativeAdView2);
            }
            // Only direct children are scanned for WebViews; nested ones keep their own text zoom.
            if (nativeAdView2 instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) nativeAdView2;
                int len = vg.getChildCount();
                for(int i=0;i < len;i++){
                    View child = vg.getChildAt(i);
                    if(child instanceof WebView){
                        WebView mWebView = (WebView) child;
                        mWebView.getSettings().setTextZoom(100);
                    }
                }
            }
            // Removes the subclass content as well; the non-express branch adds it back.
            baseView.removeAllViews();
            baseView.addView(nativeAdView2, createDefaultLayoutParams());
        } else {
            // Content is re-added only if an express render replaced it; otherwise the existing
            // child is kept and only rebound.
            if (contentView.getParent() != baseView) {
                baseView.removeAllViews();
                detachFromParent(contentView);
                baseView.addView(contentView, createDefaultLayoutParams());
            }
            // Binding uses the holder created with the content view in createView, so createView
            // must run before the first renderAdView.
            bindData(holder, NativeAdData.fromAd(nativeAd));
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setListener(NativeContainer listener) {
        this.listener = listener;
    }
}
