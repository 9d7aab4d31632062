/*
 * Fills a news-style native ad layout with a title, a description and an AdChoices icon. It also
 * shows either one image or a group of three, chosen by how many image URLs the ad carries.
 */
package com.cq.lib.open.natives.views.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cq.lib.advertis.R;
import com.cq.lib.open.natives.adapter.BaseNativeRenderer;
import com.cq.lib.open.natives.adapter.NativeAdData;
import com.cq.lib.open.natives.adapter.ViewHolder;

import java.util.List;

public class NewsAdapter extends BaseNativeRenderer {

    public NewsAdapter(ViewGroup rootView) {
        super(rootView);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup rootView) {
        return inflater.inflate(R.layout.view_news_adapter, rootView);
    }

    @Override
    public void bindData(@NonNull ViewHolder viewHolder, NativeAdData adData) {
        // The base view, the single image, the first two group images, the title and the
        // description are the ad click targets.
        addClickViews(getBaseView(), viewHolder.getView(R.id.mNewIcon), viewHolder.getView(R.id.mNewIcon1),
                viewHolder.getView(R.id.mNewIcon2), viewHolder.getView(R.id.mNewsTopTitle), viewHolder.getView(R.id.mNewDesc));
        viewHolder.setText(R.id.mNewsTopTitle, adData.getTitle());
        viewHolder.setText(R.id.mNewDesc, adData.getDescription());
        viewHolder.setImageUrl(R.id.mNewChose, adData.getAdChoiceIconUrl());
        List<String> images = adData.getImageUrls();
        // With no image URLs, the single image view shows the ad icon and the three-image group is
        // hidden.
        if (images == null || images.isEmpty()) {
            viewHolder.setViewGone(R.id.mNewGroupIcon, true);
            viewHolder.setViewGone(R.id.mNewIcon, false);
            viewHolder.setImageUrl(R.id.mNewIcon, adData.getIconUrl());
        } else {
            // Only more than three images switches to the group: four images fill its three slots
            // with images 0 to 2, while one to three images put only image 0 in the single view.
            if (images.size() > 3) {
                viewHolder.setViewGone(R.id.mNewGroupIcon, false);
                viewHolder.setViewGone(R.id.mNewIcon, true);
                viewHolder.setImageUrl(R.id.mNewIcon1, images.get(0));
                viewHolder.setImageUrl(R.id.mNewIcon2, images.get(1));
                viewHolder.setImageUrl(R.id.mNewIcon3, images.get(2));
            } else {
                viewHolder.setViewGone(R.id.mNewGroupIcon, true);
                viewHolder.setViewGone(R.id.mNewIcon, false);
                viewHolder.setImageUrl(R.id.mNewIcon, images.get(0));
            }
        }

    }
}
