// Stand-in for the Funshion ad SDK: a pre-roll ad view.
package com.fun.xm.ad.fsadview;

import android.content.Context;

import com.fun.xm.ad.FSADView;

public class FSPreMediaView extends FSADView {
    public FSPreMediaView(Context context, String posId) {
        super(context, posId);
    }
}
