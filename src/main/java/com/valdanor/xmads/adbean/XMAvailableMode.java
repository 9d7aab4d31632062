/*
 * Records whether each of six ad channels is enabled, as one boolean per channel. Every flag is
 * false by default. Callers either set all six at once through the full constructor or switch
 * flags one at a time with the setters. The getters and the public fields read the same state, so
 * a change made through either path is seen by both.
 */
package com.valdanor.xmads.adbean;

/**
 * 可用广告位定义类
 */
public class XMAvailableMode {
    public boolean ksEnable = false;
    public boolean csjEnable = false;
    public boolean gdtEnable = false;
    public boolean fsEnable = false;
    public boolean qysEnable = false;
    public boolean aqyEnable = false;

    public boolean isAqyEnable() {
        return aqyEnable;
    }

    public boolean isCsjEnable() {
        return csjEnable;
    }

    public boolean isFsEnable() {
        return fsEnable;
    }

    public boolean isGdtEnable() {
        return gdtEnable;
    }

    public boolean isKsEnable() {
        return ksEnable;
    }

    public boolean isQysEnable() {
        return qysEnable;
    }

    public void setAqyEnable(boolean aqyEnable) {
        this.aqyEnable = aqyEnable;
    }

    public void setCsjEnable(boolean csjEnable) {
        this.csjEnable = csjEnable;
    }

    public void setFsEnable(boolean fsEnable) {
        this.fsEnable = fsEnable;
    }

    public void setGdtEnable(boolean gdtEnable) {
        this.gdtEnable = gdtEnable;
    }

    public void setKsEnable(boolean ksEnable) {
        this.ksEnable = ksEnable;
    }

    public void setQysEnable(boolean qysEnable) {
        this.qysEnable = qysEnable;
    }

    /**
     * Leaves every channel disabled until a setter switches it on.
     */
    public XMAvailableMode() {

    }

    /**
     * All six parameters are booleans, so only their order tells them apart: ks, csj, gdt, fs,
     * qys, aqy. A swapped pair still compiles but enables the wrong channel.
     */
    public XMAvailableMode(boolean ksEnable, boolean csjEnable, boolean gdtEnable,
                           boolean fsEnable, boolean qysEnable, boolean aqyEnable) {
        this.ksEnable = ksEnable;
        this.csjEnable = csjEnable;
        this.gdtEnable = gdtEnable;
        this.fsEnable = fsEnable;
        this.qysEnable = qysEnable;
        this.aqyEnable = aqyEnable;
    }
}
