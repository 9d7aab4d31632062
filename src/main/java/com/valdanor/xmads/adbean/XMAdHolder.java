package com.valdanor.xmads.adbean;

/**
 * What a result or event of the mediation layer carries: the ad mode ("gdt", "csj", "ks", ...)
 * and the mode's ad object (an SDK ad, an XM* wrapper, a list of them, or a fragment).
 */
public class XMAdHolder {
    private String adMode;
    private Object adObj;

    public void setAdMode(String adMode) {
        this.adMode = adMode;
    }

    public String getAdMode() {
        return adMode;
    }

    public void setAdObj(Object adObj) {
        this.adObj = adObj;
    }

    public Object getAdObj() {
        return adObj;
    }
}
