/*
 * Renders a native ad as a small icon plus a title line, with a close view, inside a bottom-end
 * overlay. The host class supplies the view holder, the base view and `clickListener`.
 * `createContentView` builds the layout, `createLayoutParams` places it, and `bindData` fills it
 * from `NativeAdData`.
 */
package com.cq.lib.open.natives.views.simple;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cq.lib.advertis.R;
import com.cq.lib.data.meta.AppMeta;
import com.cq.lib.open.natives.adapter.BaseNativeRenderer;
import com.cq.lib.open.natives.adapter.NativeAdData;
import com.cq.lib.open.natives.adapter.NativeClickDispatcher;
import com.cq.lib.open.natives.adapter.ViewHolder;

public class SimpleIconAdapter extends BaseNativeRenderer {
    /**
     * Chosen once by the creator; `SimpleIconView` sets it when the `simpleType` attribute equals
     * 1.
     */
    public boolean whiteText;

    public SimpleIconAdapter(ViewGroup parent, boolean whiteText) {
        super(parent);
        this.whiteText = whiteText;
    }

    /**
     * Colours the title white or black from `whiteText`, then fills the title and icon URL. The
     * base view, icon and title are registered as ad click targets through `addClickViews`.
     * Close-view taps are not handled here; they are forwarded to the inherited `clickListener`,
     * so the owner decides what closing means.
     */
    @Override
    public void bindData(@NonNull ViewHolder holder, NativeAdData data) {
        ((TextView) holder.getView(R.id.mSimpleContent)).setTextColor(whiteText ? Color.WHITE : Color.BLACK);
        holder.setText(R.id.mSimpleContent, data.getTitle());
        holder.setImageUrl(R.id.mSimpleIcon, data.getIconUrl());
        addClickViews(getBaseView(), holder.getView(R.id.mSimpleIcon), holder.getView(R.id.mSimpleContent));
        holder.getView(R.id.mSimpleCloseView).setOnClickListener(v -> {
            NativeClickDispatcher.dispatchClick(clickListener, v);
        });
    }

    @Override
    public FrameLayout.LayoutParams createLayoutParams() {
        // -2 is `LayoutParams.WRAP_CONTENT`, so the overlay only takes the size of its content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        // The 26 dp end margin is converted to pixels so the gap looks the same on any screen
        // density.
        params.setMarginEnd(AppMeta.dp2px(26.0F));
        return params;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // With a non-null root, `inflate` attaches the layout to `container` and returns
        // `container`, not the inflated child.
        return inflater.inflate(R.layout.view_simple_adapter, container);
    }
}
