/*
 * Lazily created, process-wide loader. It turns a URL and an ImageView into an ImageRequest with
 * default options and passes it to a Glide-backed engine, using the view's context.
 */
package com.cq.lib.image;

import android.widget.ImageView;

import com.cq.lib.image.gilde.GlideImageEngine;

public class ImageLoader {
    public final ImageEngine engine;
    public static ImageLoader instance;

    public ImageLoader() {
        engine = new GlideImageEngine();
    }

    public static ImageLoader getInstance() {
        // Double-checked creation; the second check inside the lock stops two threads from both
        // constructing an instance.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void load(ImageRequest request) {
        engine.load(request.getContext(), request);
    }

    public void display(String url, ImageView imageView) {
        if (imageView == null || url == null) return;
        ImageRequest request = ImageRequest.create(imageView, url);
        load(request);
    }

}
