/*
 * Holds placeholder and error drawable ids plus a two-bit flag field that the image engine reads;
 * both flags start set.
 */
package com.cq.lib.image;

public class ImageOptions {
    //加载占位图
    public int placeholderRes;
    //加载失败图片
    public int errorRes;
    //图片变化设置
    public int flags = 0x3;
    /**
     * With flags 0x3 both checks pass. Clearing bit 0x1 makes isAnimated false, which the Glide
     * engine turns into skipping the memory cache.
     */
    private static final int IMG_CHANGE = 0x1, IMG_CACHE = 0x2;

    /**
     * Flags keep their 0x3 default; only the two drawable ids are set.
     */
    public static ImageOptions of(int placeholderRes, int errorRes) {
        ImageOptions opts = new ImageOptions();

        opts.setPlaceholderRes(placeholderRes);
        opts.setErrorRes(errorRes);

        return opts;
    }

    /**
     * 默认图片占位
     */
    public static ImageOptions defaults() {
        return of(R.drawable.default_img, R.drawable.default_img);
    }

    public int getErrorRes() {
        return errorRes;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public boolean isDiskCacheEnabled() {
        return (flags & IMG_CACHE) == IMG_CACHE;
    }

    public boolean isAnimated() {
        return (flags & IMG_CHANGE) == IMG_CHANGE;
    }

    public ImageOptions setErrorRes(int errorRes) {
        this.errorRes = errorRes;
        return this;
    }

    public ImageOptions setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }
}
