/*
 * A marker interface with no members, implemented by FifteenDayFragment.
 */
package com.weather.rainbow.main.fifteen;

public interface PageMarker {
}
