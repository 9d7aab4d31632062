/*
 * Collects key-value pairs into a HashMap, storing each value as its toString text or null; build
 * hands back that same map, cast to the caller's map type.
 */
package com.cq.weather.lib.utils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder<KEY> {
    public Map<KEY, String> map = new HashMap<>();

    public <MAP extends Map<KEY, String>> MAP build() {
        return (MAP) map;
    }

    public MapBuilder<KEY> put(KEY key, @Nullable Object value) {
        String v = value == null ? null : value.toString();
        map.put(key, v);
        return this;
    }
}
