package com.weather.rainbow.money.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valdanor.xmads.R;

/**
 * The share card: its background pictures and its capture as a bitmap.
 */
public class ShareBitmapUtils {

    public static final int[] BACKGROUNDS = {R.drawable.share_background_1, R.drawable.share_background_2,
            R.drawable.share_background_3, R.drawable.share_background_4, R.drawable.share_background_5,
            R.drawable.share_background_6, R.drawable.share_background_7, R.drawable.share_background_8,
            R.drawable.share_background_9};

    /**
     * Background picture number index, 1 to 9.
     */
    public static int getBackgroundRes(int index) {
        return BACKGROUNDS[index - 1];
    }

    /**
     * The view as it is drawn now, at its laid-out size.
     */
    public static Bitmap captureBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
