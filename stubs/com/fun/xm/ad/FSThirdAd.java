// Stand-in for the Funshion ad SDK: an ad of another network it mediates.
package com.fun.xm.ad;

public class FSThirdAd {
}
