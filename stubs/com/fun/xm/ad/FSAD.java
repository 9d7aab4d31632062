// Stand-in for the Funshion ad SDK: its set-up.
package com.fun.xm.ad;

import android.content.Context;

public class FSAD {
    public static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}
