// Stand-in for the Tuia FoxSDK: one template info-feed ad and its view.
package com.mediamain.android.view.interfaces;

import android.view.View;

public interface IFoxTempletInfoFeedAd {
    void setImageSize(float widthDp, float heightDp);

    void setTextSize(float sp);

    void setTextColor(int color);

    View getView();
}
