// Stand-in for the TopOn (AnyThink) ad SDK: a load or play error.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The error no-fill placements get. */
    public static AdError noFill(String placementId) {
        return new AdError("4001", "no ad for placement " + placementId);
    }

    public String getFullErrorInfo() {
        return "code[" + code + "],desc[" + desc + "]";
    }
}
