// Stand-in for SVGAPlayer (com.opensource.svgaplayer), a renderer: decoding an asset only checks
// that it is there; it then completes with an entity that has no frames, else reports an error.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        boolean found;
        try (InputStream in = context.getAssets().open(name)) {
            found = true;
        } catch (IOException e) {
            found = false;
        }
        boolean ok = found;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) callback.onComplete(new SVGAVideoEntity());
            else callback.onError();
        });
    }
}
