/*
 * Holds the local-extras map handed to ATNative before each request, using the keys key_width,
 * key_height, tt_image_height and gdtad_height. ofSize and ofAutoSize build the map through
 * buildExtras. ofWidthHeight sets both sizes and then adds the defaults, and ofWidth sets only the
 * width. Each NativeSlot constant keeps one instance, so every NNatives for that slot applies the
 * same map.
 */
package com.cq.lib.open.natives.core;

import android.view.ViewGroup;

import com.anythink.nativead.api.ATNative;
import com.cq.lib.data.meta.AppMeta;

import java.util.HashMap;
import java.util.Map;

public class NativeParams {


    public Map<String, Object> extras = new HashMap<>();

    /**
     * Adds keys rather than replacing the map, so it has to run after setWidthHeight, which clears
     * it.
     */
    public NativeParams applyDefaults() {
        extras.put("tt_image_height", 0);
        extras.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }


    public void applyTo(ATNative atNative) {
        atNative.setLocalExtra(extras);
    }

    /**
     * Clears first, so no key from the previous map survives.
     */
    public NativeParams replaceExtras(Map<String, Integer> extras) {
        this.extras.clear();
        this.extras.putAll(extras);
        return this;
    }

    /**
     * height > 0 is a fixed height; -1 and -2 select a narrower width with wrap-content height.
     */
    public static Map<String, Integer> buildExtras(int height) {
        // For height 0, or anything below -2, no branch matches, and the map holds the screen
        // width and the two defaults but no key_height.
        Map<String, Integer> tempExtras = new HashMap<>();
        tempExtras.put("key_width", AppMeta.getScreenWidth());
        tempExtras.put("tt_image_height", 0);
        tempExtras.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);
        HashMap<String, Integer> stringIntegerHashMap = new HashMap<>(tempExtras);

        if (height > 0) {
            stringIntegerHashMap.put("key_height", height);
        } else if (height == -1) {
            // With a screen width of 1080 px and dp2px(12.0F) returning 36, the width becomes 1080
            // - 144 = 936.
            stringIntegerHashMap.put("key_width", AppMeta.getScreenWidth() - AppMeta.dp2px(12.0F) * 4);
            stringIntegerHashMap.put("key_height", ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (height == -2) {
            // Keeps 632/750 of the screen width with integer division; for example 1080 * 632 /
            // 750 = 910.
            stringIntegerHashMap.put("key_width", AppMeta.getScreenWidth() * (750 - 59 * 2) / 750);
            stringIntegerHashMap.put("key_height", ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return stringIntegerHashMap;
    }

    public static NativeParams ofSize(int height) {
        NativeParams params = new NativeParams();
        Map<String, Integer> extras = buildExtras(height);
        params.replaceExtras(extras);
        return params;
    }

    /**
     * Same result as ofSize(-1): the reduced width and a wrap-content height.
     */
    public static NativeParams ofAutoSize() {
        NativeParams params = new NativeParams();
        Map<String, Integer> extras = buildExtras(-1);
        params.replaceExtras(extras);
        return params;
    }

    public static NativeParams ofWidthHeight(int width, int height) {
        return new NativeParams()
                .setWidthHeight(width, height).applyDefaults();
    }

    /**
     * Sets only key_width; unlike ofWidthHeight, no defaults are added.
     */
    public static NativeParams ofWidth(int width) {
        return new NativeParams()
                .setWidth(width);
    }

    public NativeParams setWidthHeight(int width, int height) {
        extras.clear();
        extras.put("key_width", width);
        extras.put("key_height", height);
        return this;
    }

    public NativeParams setWidth(int width) {
        extras.clear();
        extras.put("key_width", width);
        return this;
    }
}
