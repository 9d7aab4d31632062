// Stand-in for the Quys ad SDK: a banner ad.
package com.quys.libs.open;

public class QYBannerAd {
    public boolean destroyed;

    public void onDestroy() {
        destroyed = true;
    }
}
