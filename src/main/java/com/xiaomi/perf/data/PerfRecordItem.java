package com.xiaomi.perf.data;

/**
 * One perf counter as PerfFileStore saves it.
 */
public class PerfRecordItem {
    public int type;
    public String name;
    public int scene;
    public int level;
}
