/*
 * Keeps one InterstitialAdController per Placement in a static map and creates each one lazily.
 * Repeated calls for the same placement therefore share one ATInterstitial, its ready ad and its
 * waiting flag.
 */
package com.cq.lib.open.interstitial;

import java.util.HashMap;
import java.util.Map;

public class InterstitialManager {
    public static Map<Placement, InterstitialAdController> controllers = new HashMap<>();

    public static InterstitialAdController getAppController() {
        return getController(Placement.App);
    }

    public static InterstitialAdController getOutController() {
        return getController(Placement.Out);
    }

    public static InterstitialAdController getController(Placement placement) {
        InterstitialAdController controller = controllers.get(placement);
        // Nothing here removes entries, so after its first creation a placement keeps returning
        // the same controller.
        if (controller == null) {
            controller = new InterstitialAdController(placement);
            controllers.put(placement, controller);
        }
        return controller;
    }
}
