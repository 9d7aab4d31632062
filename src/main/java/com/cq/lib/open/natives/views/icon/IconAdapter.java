/*
 * Renders an icon-only native ad: one image view loaded from the ad's icon URL.
 */
package com.cq.lib.open.natives.views.icon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cq.lib.advertis.R;
import com.cq.lib.open.natives.adapter.BaseNativeRenderer;
import com.cq.lib.open.natives.adapter.NativeAdData;
import com.cq.lib.open.natives.adapter.ViewHolder;

public class IconAdapter extends BaseNativeRenderer {

    public IconAdapter(ViewGroup rootView) {
        super(rootView);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup rootView) {
        // The two-argument inflate attaches the layout to rootView and returns rootView rather
        // than the inflated child.
        return inflater.inflate(R.layout.view_icon_adapter, rootView);
    }

    @Override
    public void bindData(@NonNull ViewHolder viewHolder, NativeAdData adData) {
        // The whole base view and the icon both count as ad click targets.
        addClickViews(getBaseView(), viewHolder.getView(R.id.mIconView));
        viewHolder.setImageUrl(R.id.mIconView, adData.getIconUrl());
    }
}
