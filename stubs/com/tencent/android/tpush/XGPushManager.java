// Stand-in for Tencent TPNS push (not on Maven Central): a plain stand-in; no push service runs.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    public static void registerPush(Context context) {
    }
}
