/*
 * Formats counts: below 100000 as plain digits, otherwise in units of ten thousand with "W".
 */
package com.weather.rainbow.money.utils;

import java.math.BigDecimal;

public class CountFormatter {

    /**
     * 如果超过10W要用单位表示( 10W)
     */
    public static String formatCount(int count) {
        if (count < 100000) return count + "";
        // E.g. 123456 gives 12.3456, rounded half-up to two places, so "12.35W".
        return new BigDecimal(count / 10000.).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "W";
    }

}
