package com.valdanor.xmads.utils;

import android.content.Context;

import com.cq.lib.mmap.MmkvStore;

/**
 * The mediation layer's stored values (the position ids of the last load of each kind), kept in
 * the app's default MmkvStore.
 */
public class SpHelper {
    private static SpHelper instance;
    private final MmkvStore store;

    private SpHelper(MmkvStore store) {
        this.store = store;
    }

    public static synchronized SpHelper getInstance(Context context) {
        if (instance == null) {
            MmkvStore.initialize(context.getApplicationContext());
            instance = new SpHelper(MmkvStore.getDefault());
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        store.putString(key, value);
    }
}
