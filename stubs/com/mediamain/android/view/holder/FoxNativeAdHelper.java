// Stand-in for the Tuia FoxSDK: hands out the info-feed loader.
package com.mediamain.android.view.holder;

public class FoxNativeAdHelper {
    public static FoxTempletInfoFeedHolder getFoxTempletInfoFeedHolder() {
        return new FoxTempletInfoFeedHolder();
    }
}
