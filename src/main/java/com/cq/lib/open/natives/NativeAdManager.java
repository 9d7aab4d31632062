/*
 * Caches one NNatives loader per NativeSlot in a static map and, once enabled, starts a load for a
 * fixed list of slots. getOrCreate builds a loader on the first request and returns the same one
 * afterwards. preloadAll goes through getOrCreate, so later lookups for a slot find the instance
 * that is already loading.
 */
package com.cq.lib.open.natives;

import android.content.Context;

import com.cq.lib.open.natives.core.NNatives;
import com.cq.lib.open.natives.core.NativeSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdManager {
    public static Map<NativeSlot, NNatives> nativeAds = new HashMap<>();
    /**
     * Starts false; OpenSdk.init sets it once the ad SDKs are ready, and preloadAll does nothing
     * before that.
     */
    public static boolean enabled = false;

    /**
     * The context is used only when a slot's loader is first created; later calls for that slot
     * ignore it.
     */
    public static NNatives getOrCreate(Context context, NativeSlot slot) {
        NNatives natives = nativeAds.get(slot);
        if (natives == null) {
            natives = new NNatives(context, slot);
            nativeAds.put(slot, natives);
        }
        return natives;
    }

    public static void preloadAll(Context context) {
        if (!enabled) return;
        // The application context is used so that the cached loaders, which live in a static map,
        // do not hold on to the calling activity.
        Context application = context.getApplicationContext();
        List<NativeSlot> slots = new ArrayList<>();
        slots.add(NativeSlot.Banner);
        slots.add(NativeSlot.Icon);
        slots.add(NativeSlot.Simple);
        slots.add(NativeSlot.General1);
        slots.add(NativeSlot.General2);
        slots.add(NativeSlot.General3);
        slots.add(NativeSlot.More1);
        slots.add(NativeSlot.More2);
        slots.add(NativeSlot.AQI1);
        slots.add(NativeSlot.AQI2);
        slots.add(NativeSlot.Scenic);
        slots.add(NativeSlot.Sidebar);
        slots.add(NativeSlot.NewsExit);
        slots.add(NativeSlot.Calendar);
        slots.add(NativeSlot.Weather);
        slots.add(NativeSlot.Charging);
        slots.add(NativeSlot.CityManager);
        slots.add(NativeSlot.Withdrawal);
        slots.add(NativeSlot.Setting);
        slots.add(NativeSlot.Hint);
        slots.add(NativeSlot.DoubleAward);
        // Slots load in list order. A slot that is already cached is loaded again through its
        // existing loader instead of a new one.
        for (NativeSlot slot : slots) {
            getOrCreate(application, slot).load();
        }
    }
}
