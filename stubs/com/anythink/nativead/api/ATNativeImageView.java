// Stand-in for the TopOn (AnyThink) ad SDK: the image view of native ads. It fetches nothing: an
// ad image URL shows as a plain grey placeholder, no URL as nothing.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
        setImageDrawable(url == null || url.isEmpty() ? null : new ColorDrawable(0xFFB0BEC5));
    }
}
