package com.xiaomi.perf.data;

/**
 * A perf counter with its count and total; toKey is the "type#name#scene#level" key it is
 * stored under.
 */
public class PerfRecord extends PerfRecordItem {
    public long count;
    public long total;

    public static PerfRecord create() {
        return new PerfRecord();
    }

    public String toKey() {
        return type + "#" + name + "#" + scene + "#" + level;
    }
}
