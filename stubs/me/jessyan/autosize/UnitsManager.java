// Stand-in for AndroidAutoSize (me.jessyan:autosize, not on Maven Central).
package me.jessyan.autosize;

public class UnitsManager {
    boolean supportScreenSizeDP;

    /** Also report the design size as the configuration's screen size in dp. */
    public UnitsManager setSupportScreenSizeDP(boolean support) {
        supportScreenSizeDP = support;
        return this;
    }
}
