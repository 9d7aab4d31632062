/*
 * Holds a compile-time debug switch, currently set to off.
 */
package com.weather.constans;

public class DebugFlags {
    public static final boolean DEBUG = false;
}
