package com.cq.lib.network.encryption;

import java.util.Map;
import java.util.TreeMap;

public class MapHandler {

    /**
     * The text that is signed: "k1=v1&k2=v2" with keys in ascending order, leaving out skipKey
     * and null values.
     */
    public static String map2String(Map<String, String> map, String skipKey) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(map).entrySet()) {
            if (e.getKey().equals(skipKey) || e.getValue() == null) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
