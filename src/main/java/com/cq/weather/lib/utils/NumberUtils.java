/*
 * toInt tries an integer parse first and falls back to a truncated float parse.
 */
package com.cq.weather.lib.utils;

/**
 * Number parsing that gives 0 for null, empty or malformed text.
 */
public class NumberUtils {
    public static int toInt(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            // Example: " 3.7" fails the int parse, parses as 3.7 and truncates to 3; "abc" gives
            // 0.
            return (int) toFloat(text);
        }
    }

    public static float toFloat(String text) {
        try {
            return text == null ? 0f : Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
