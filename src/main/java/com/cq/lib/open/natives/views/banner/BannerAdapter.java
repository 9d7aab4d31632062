/*
 * Fills a banner layout from native ad data and tells the base renderer where to place it.
 * bindData sets one text line, the icon, the AdChoices icon and the click targets, and it routes
 * the close button to the renderer's click listener instead of treating it as an ad click.
 */
package com.cq.lib.open.natives.views.banner;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.cq.lib.advertis.R;
import com.cq.lib.data.meta.AppMeta;
import com.cq.lib.open.natives.adapter.BaseNativeRenderer;
import com.cq.lib.open.natives.adapter.NativeAdData;
import com.cq.lib.open.natives.adapter.NativeClickDispatcher;
import com.cq.lib.open.natives.adapter.ViewHolder;

/**
 * banner native 广告内容适配器
 */
public class BannerAdapter extends BaseNativeRenderer {

    public BannerAdapter(ViewGroup rootView) {
        super(rootView);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup rootView) {
        // The two-argument inflate attaches the layout to rootView and returns rootView itself,
        // not the inflated child.
        return inflater.inflate(R.layout.view_banner_adapter, rootView);
    }

    @Override
    public void bindData(@NonNull ViewHolder viewHolder, NativeAdData adData) {
        String sTitle = adData.getTitle();
        String sDesc = adData.getDescription();
        // Shows whichever of title and description is longer; at equal lengths, such as 5 and 5,
        // the description wins.
        String sText = sTitle.length() <= sDesc.length() ? sDesc : sTitle;
        // The end icon is hidden when the AdChoices URL is empty.
        viewHolder.setViewGone(R.id.mBannerIconEnd, TextUtils.isEmpty(adData.getAdChoiceIconUrl()));
        viewHolder.setText(R.id.mBannerTitle, sText);

        viewHolder.setImageUrl(R.id.mBannerIcon, adData.getIconUrl());
        viewHolder.setImageUrl(R.id.mBannerIconEnd, adData.getAdChoiceIconUrl());
        // Taps on the whole banner, its icon and its title count as ad clicks.
        addClickViews(getBaseView(), viewHolder.getView(R.id.mBannerIcon), viewHolder.getView(R.id.mBannerTitle));

        // The close button goes through NativeClickDispatcher with clickListener, so the hosting
        // view decides what closing does.
        viewHolder.getView(R.id.mBannerClose).setOnClickListener(v -> NativeClickDispatcher.dispatchClick(clickListener, v));
    }


    @Override
    public FrameLayout.LayoutParams createLayoutParams() {
        // Wraps its content and sits in the bottom end corner, 26 dp in from the end edge.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        lp.setMarginEnd(AppMeta.dp2px(26.0F));
        return lp;
    }
}
