/*
 * Maps a numeric network firm id to one of the short network-name constants above.
 */
package com.cq.lib.open.track;

/**
 * Names the ad network behind a TopOn network firm id, for AdTracker.
 */
public final class AdNetworkMapper {
    public static final String GDT = "gdt";
    public static final String PANGLE = "csj";
    public static final String BAIDU = "baidu";
    public static final String KUAISHOU = "ks";
    public static final String OTHER = "other";

    public static String fromNetworkFirmId(int firmId) {
        switch (firmId) {
            case 8:
                return GDT;
            case 15:
                return PANGLE;
            case 22:
                return BAIDU;
            case 28:
                return KUAISHOU;
            // Every id other than 8, 15, 22 and 28, including negative ones, maps to "other".
            default:
                return OTHER;
        }
    }
}
