/*
 * Two interstitial placements, each carrying the code passed to the ATInterstitial constructor.
 */
package com.cq.lib.open.interstitial;

public enum Placement {
    App("b5fae6ee848cec"), Out("b5feb053d5c58a");

    public String code;

    Placement(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
