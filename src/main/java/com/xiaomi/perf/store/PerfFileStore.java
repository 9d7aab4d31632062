/*
 * Persists performance counters in a text file and merges new samples into the counts already
 * stored there. saveRecords takes an exclusive lock on a sibling ".lock" file, reads the file with
 * loadMap, adds each record's counts with addCounts and rewrites the file with saveMap.
 * loadRecordKeys takes the same lock while it rebuilds records with decodeRecord and fillRecord.
 * loadMap and saveMap take no lock themselves.
 */
package com.xiaomi.perf.store;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.common.util.log.Logger;
import com.xiaomi.perf.data.PerfRecord;
import com.xiaomi.perf.data.PerfRecordItem;
import com.xiaomi.push.IoUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stores perf records in a text file, one "key%%%count#total" entry per line,
 * where the key is "type#name#scene#level".
 */
public class PerfFileStore {
    /**
     * Copies count and total from a "count#total" value into the given record and returns that
     * same record. Returns null if the record is null or the value fails to parse, so
     * decodeRecord's result can be passed straight in.
     */
    public static PerfRecord fillRecord(PerfRecord perfRecord, String value) {
        if (perfRecord == null) {
            return null;
        }
        long[] counts = parseCounts(value);
        if (counts == null) {
            return null;
        }
        perfRecord.count = counts[0];
        perfRecord.total = counts[1];
        return perfRecord;
    }

    public static String encodeRecord(PerfRecord perfRecord) {
        // Example: type 1, name "net", scene 2 and level 3 give "1#net#2#3". A name containing '#'
        // shifts the fields that decodeRecord reads.
        return perfRecord.type + "#" + perfRecord.name + "#" + perfRecord.scene + "#" + perfRecord.level;
    }

    public static List<String> loadRecordKeys(Context context, String path) {
        List<String> keys = new ArrayList<>();
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            FileLock fileLock = null;
            File lockFile = null;
            RandomAccessFile randomAccessFile = null;
            BufferedReader reader = null;
            try {
                lockFile = new File(path + ".lock");
                IoUtils.prepareFile(lockFile);
                randomAccessFile = new RandomAccessFile(lockFile, "rw");
                // Blocks until the lock is granted, so a saveRecords in another process cannot
                // rewrite the file during this read.
                fileLock = randomAccessFile.getChannel().lock();
                reader = new BufferedReader(new FileReader(path));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    String[] parts = line.split("%%%");
                    // A line is used only if it has a non-empty key and value and both of them
                    // parse. Any exception ends the loop, but the keys gathered so far are still
                    // returned.
                    if (parts.length >= 2 && !TextUtils.isEmpty(parts[0]) && !TextUtils.isEmpty(parts[1])) {
                        PerfRecord perfRecord = fillRecord(decodeRecord(parts[0]), parts[1]);
                        if (perfRecord != null) {
                            keys.add(perfRecord.toKey());
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
            } finally {
                if (fileLock != null && fileLock.isValid()) {
                    try {
                        fileLock.release();
                    } catch (IOException e) {
                        Logger.logException(e);
                    }
                }
                IoUtils.closeQuietly(randomAccessFile);
                IoUtils.closeQuietly(reader);
            }
        }
        return keys;
    }

    public static void saveMap(String path, HashMap<String, String> map) {
        // A null or empty map writes nothing and leaves any existing file unchanged.
        if (!TextUtils.isEmpty(path) && map != null && map.size() != 0) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(new FileWriter(file));
                // Lines follow HashMap iteration order, so their order can change from one save to
                // the next.
                for (String key : map.keySet()) {
                    writer.write(key + "%%%" + map.get(key));
                    writer.newLine();
                }
            } catch (Exception e) {
                Logger.logException(e);
            } finally {
                IoUtils.closeQuietly(writer);
            }
        }
    }

    /**
     * synchronized orders callers in this process, and the file lock orders other processes.
     * Together they keep the read-merge-write from losing counts written by a concurrent save.
     */
    public static synchronized void saveRecords(String path, PerfRecordItem[] items) {
        if (items != null && items.length > 0 && !TextUtils.isEmpty(path)) {
            RandomAccessFile randomAccessFile = null;
            FileLock fileLock = null;
            try {
                File lockFile = new File(path + ".lock");
                IoUtils.prepareFile(lockFile);
                randomAccessFile = new RandomAccessFile(lockFile, "rw");
                fileLock = randomAccessFile.getChannel().lock();
                HashMap<String, String> map = loadMap(path);
                for (PerfRecordItem item : items) {
                    if (item != null) {
                        // Every item must be a PerfRecord. A failed cast is caught below, and then
                        // saveMap never runs for the batch.
                        String key = encodeRecord((PerfRecord) item);
                        long count = ((PerfRecord) item).count;
                        long total = ((PerfRecord) item).total;
                        // Items whose count is zero or less, or whose total is negative, are
                        // skipped without any log.
                        if (!TextUtils.isEmpty(key) && count > 0 && total >= 0) {
                            addCounts(map, key, count, total);
                        }
                    }
                }
                saveMap(path, map);
            } catch (Throwable th) {
                Logger.logMessage("failed to write perf to file ");
            } finally {
                if (fileLock != null && fileLock.isValid()) {
                    try {
                        fileLock.release();
                    } catch (IOException e) {
                        Logger.logException(e);
                    }
                }
                IoUtils.closeQuietly(randomAccessFile);
            }
        }
    }

    /**
     * Adds count and total to the value stored under key, or stores them as they are when no value
     * exists. Example: a stored "3#120" plus count 2 and total 50 becomes "5#170". A stored value
     * that fails to parse or has a count of zero or less is overwritten instead.
     */
    public static void addCounts(HashMap<String, String> map, String key, long count, long total) {
        StringBuilder sb;
        String stored = map.get(key);
        long newCount = count;
        long newTotal = total;
        if (!TextUtils.isEmpty(stored)) {
            long[] counts = parseCounts(stored);
            if (counts != null && counts[0] > 0 && counts[1] >= 0) {
                newCount = counts[0] + count;
                newTotal = counts[1] + total;
            }
        }
        if (TextUtils.isEmpty(stored)) {
            sb = new StringBuilder();
        } else {
            sb = new StringBuilder();
        }
        map.put(key, sb.append(newCount).append("#").append(newTotal).toString());
    }

    /**
     * Returns {count, total}. A value without '#' gives {0, 0}. A null value or a part that is not
     * a number is caught and gives null. Any parts after the second are ignored.
     */
    public static long[] parseCounts(String value) {
        long[] counts = new long[2];
        try {
            String[] parts = value.split("#");
            if (parts.length >= 2) {
                counts[0] = Long.parseLong(parts[0].trim());
                counts[1] = Long.parseLong(parts[1].trim());
            }
            return counts;
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    /**
     * Returns an empty map when the file is missing, and whatever was read so far if an error
     * occurs. When a key appears twice, the later line wins. Callers must hold the lock.
     */
    public static HashMap<String, String> loadMap(String path) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return map;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                String[] parts = line.split("%%%");
                if (parts.length >= 2 && !TextUtils.isEmpty(parts[0]) && !TextUtils.isEmpty(parts[1])) {
                    map.put(parts[0], parts[1]);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return map;
    }

    public static String[] splitFields(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value.split("#");
    }

    /**
     * Needs at least four non-empty fields, of which type, scene and level must be integers.
     * Otherwise the parse error is caught and null is returned.
     */
    public static PerfRecord decodeRecord(String value) {
        PerfRecord perfRecord = null;
        try {
            String[] fields = splitFields(value);
            if (fields != null && fields.length >= 4 && !TextUtils.isEmpty(fields[0]) && !TextUtils.isEmpty(fields[1])
                    && !TextUtils.isEmpty(fields[2]) && !TextUtils.isEmpty(fields[3])) {
                perfRecord = PerfRecord.create();
                perfRecord.type = Integer.parseInt(fields[0]);
                perfRecord.name = fields[1];
                perfRecord.scene = Integer.parseInt(fields[2]);
                perfRecord.level = Integer.parseInt(fields[3]);
            }
        } catch (Exception e) {
            perfRecord = null;
            Logger.logMessage("parse per key error");
        }
        return perfRecord;
    }
}
