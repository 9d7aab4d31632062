/*
 * Loads an ImageRequest into its view with Glide on the main thread and reports the outcome to the
 * request's listener. It maps ImageOptions to the placeholder, the error drawable, the
 * memory-cache setting and the disk-cache setting. Calls from other threads are logged and
 * dropped.
 */
package com.cq.lib.image.gilde;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cq.lib.image.ImageEngine;
import com.cq.lib.image.ImageOptions;
import com.cq.lib.image.ImageRequest;

public class GlideImageEngine implements ImageEngine {
    @Override
    public void load(Context context, ImageRequest request) {

        // Off the main thread nothing is loaded, and the listener is never called.
        if (!isMainThread()) {
            Log.e("ImageLoader", "displayImage()需要在UI线程调用...");
            return;
        }

        RequestManager glide = null;
        // Glide.with can throw, for example for a destroyed Activity; the exception is swallowed
        // and the load is skipped silently.
        try {
            glide = Glide.with(context);
        } catch (Exception e) {

        }
        if (glide == null)
            return;

        ImageOptions opts = request.getOptions();
        ImageRequest.ImageLoadListener listener = request.getListener();

        // A cleared animated flag skips the memory cache, and the disk-cache flag chooses ALL or
        // NONE. dontAnimate turns off Glide's transition whatever the flags say.
        RequestBuilder<Drawable> blocks = glide
                .load(request.getUrl())
                .placeholder(opts.getPlaceholderRes())
                .error(opts.getErrorRes())
                .skipMemoryCache(!opts.isAnimated())
                .diskCacheStrategy(opts.isDiskCacheEnabled() ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                .dontAnimate();

        // Both callbacks return false, so Glide still puts the error or loaded drawable on the
        // target itself and the listener only observes. onError may receive null, since the
        // exception is nullable.
        blocks.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null)
                    listener.onError(e);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null)
                    listener.onSuccess(resource);
                return false;
            }
        });

        // into must run on the main thread, which the guard above ensures.
        blocks.into(request.getView());
    }

    public final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
