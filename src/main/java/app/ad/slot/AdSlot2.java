package app.ad.slot;

/**
 * One ad position as the ad formats are given it: the position id, the media's app id, the ad id
 * (several ids may be joined by "-"), the placement id, and closeFlag (1 = the ad can be closed).
 */
public class AdSlot2 {
    public String posId;
    public String appId;
    public String adId;
    public String placementId;
    public int closeFlag;
}
