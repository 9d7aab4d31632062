// Stand-in for AndroidAutoSize (me.jessyan:autosize, not on Maven Central): a working screen
// adaptation; see AutoSizeConfig.
package me.jessyan.autosize;

import android.app.Application;
import android.content.Context;

public final class AutoSize {
    private AutoSize() {
    }

    /** The same setup as checkAndInit, for whichever process calls it. */
    public static void initCompatMultiProcess(Context context) {
        checkAndInit((Application) context.getApplicationContext());
    }

    public static void checkAndInit(Application application) {
        AutoSizeConfig.getInstance().init(application);
    }
}
