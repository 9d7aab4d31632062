package com.getkeepsafe.relinker;

import android.content.Context;

/**
 * The loader c hands out: ReLinkerInstance with f = loadLibrary(context, library, version,
 * listener) and j = force().
 */
public class d extends ReLinkerInstance {
    public void f(Context context, String library, String version, final c.c_2 listener) {
        loadLibrary(context, library, version, listener == null ? null : new ReLinker.LoadListener() {
            @Override
            public void success() {
                listener.success();
            }

            @Override
            public void failure(Throwable t) {
                listener.a(t);
            }
        });
    }

    public d j() {
        force();
        return this;
    }
}
