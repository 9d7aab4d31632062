/*
 * Pluggable backend that loads an ImageRequest with the given Context.
 */
package com.cq.lib.image;

import android.content.Context;

public interface ImageEngine {

    void load(Context context, ImageRequest request);
}
