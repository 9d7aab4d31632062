// Stand-in for the keep-daemon library (com.keep.daemon, not on Maven Central): a plain stand-in;
// no keep-alive process is started.
package com.keep.daemon.core;

import android.content.Context;

public class DaemonHolder {
    private static final DaemonHolder instance = new DaemonHolder();

    public static DaemonHolder getInstance() {
        return instance;
    }

    public void attach(Context base) {
    }
}
