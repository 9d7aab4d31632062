// Stand-in for the Baidu mobads SDK: one item of a content (CPU) list.
package com.baidu.mobads.nativecpu;

import android.view.View;

public interface IBasicCPUData {
    String getTitle();

    String getThumbUrl();

    void onImpression(View view);

    void handleClick(View view);
}
