// Stand-in for the iQiyi ad SDK: hands out the loader.
package com.mcto.sspsdk;

import android.app.Activity;

public class QyClient {
    public QyClientInfo clientInfo;

    public void setClientInfo(QyClientInfo info) {
        clientInfo = info;
    }

    public IQYNative createAdNative(Activity activity) {
        return new IQYNative();
    }
}
