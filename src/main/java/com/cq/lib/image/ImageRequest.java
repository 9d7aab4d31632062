/*
 * Bundles a target view, URL, options and optional listener for an ImageEngine. create normalizes
 * the URL through setUrl and uses default options when none are given. The context comes from the
 * view, so the view must be non-null before a load.
 */
package com.cq.lib.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageRequest {
    public ImageView view;
    public String url;
    public ImageOptions options;
    public ImageLoadListener listener;

    public static ImageRequest create(ImageView view, String url) {
        return create(view, url, ImageOptions.defaults());
    }

    public static ImageRequest create(ImageView view, String url, ImageOptions opts) {
        ImageRequest request = new ImageRequest();
        request.setView(view);
        request.setUrl(url);
        request.setOptions(opts);

        return request;
    }

    public final int findFirstOf(String str, String chars, int begin, int end) {
        while (begin < end) {
            if (chars.indexOf(str.charAt(begin)) != -1)
                break;
            ++begin;
        }
        return begin;
    }

    public Context getContext() {
        return view.getContext();
    }

    public ImageLoadListener getListener() {
        return listener;
    }

    public ImageOptions getOptions() {
        return options;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getView() {
        return view;
    }

    public final void setOptions(ImageOptions options) {
        this.options = options;
    }

    public final void setUrl(String url) {
        //针对url为空的情况下,做判断
        if (url != null && url.regionMatches(true, 0, "https://", 0, "https://".length())) {
            int pathBegin = findFirstOf(url, "/?", 8, url.length());
            String host = url.substring(8, pathBegin);
            if (host.contains("_")) {
                this.url = "http" + url.substring(5);
            } else {
                this.url = url;
            }
        } else {
            this.url = url;
        }
    }

    public final void setView(ImageView view) {
        this.view = view;
    }

    public interface ImageLoadListener {
        void onSuccess(Drawable drawable);

        void onError(Exception e);
    }
}
