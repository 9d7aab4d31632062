// Stand-in for the TopOn (AnyThink) ad SDK: what a shown ad tells about itself. The stand-in
// mediates no ad network, so its firm id is 0; the ad source is the placement.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getAdsourceId() {
        return placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placement=" + placementId + ", networkFirmId=0}";
    }
}
