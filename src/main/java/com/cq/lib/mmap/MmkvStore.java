/*
 * Wraps an MMKV instance with typed getters and chaining putters, and caches wrappers in fixed
 * slots. initialize must run before any store is opened; it roots MMKV under the app's files
 * directory and loads the native library through ReLinker. getDefault and getNamed key their slots
 * by MMKV's mode constants and getSecure by 3, and all three open stores through MmkvFactory.
 */
package com.cq.lib.mmap;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.mmkv.MMKV;

public class MmkvStore {

    /**
     * Stores are cached by slot. A slot holds the last store opened for it; a call with a
     * different storeName opens that store and caches it in the slot instead.
     */
    public static SparseArray<MmkvStore> instances = new SparseArray<>();
    public final MMKV kv;
    private final String name;

    public MmkvStore(int storeId, String storeName) {

        name = storeName;
        kv = MmkvFactory.open(storeId, storeName);
    }


    /**
     * 获取默认存储
     */
    public static MmkvStore getDefault() {
        // This value is only the slot key; the store opens with id -1 and no name, which
        // MmkvFactory maps to MMKV's default store.
        int storeId = MMKV.SINGLE_PROCESS_MODE;
        MmkvStore store = instances.get(storeId);
        if (store != null) {
            return store;
        }
        store = new MmkvStore(-1, null);
        instances.put(storeId, store);
        return store;
    }

    /**
     * 获取普通命名存储
     */
    public static MmkvStore getNamed(String storeName) {
        // The multi-process constant is only the slot key; the store opens with id -1, the
        // factory's default mode.
        int storeId = MMKV.MULTI_PROCESS_MODE;
        MmkvStore store = instances.get(storeId);
        // Only the last name is kept, so alternating getNamed("a") and getNamed("b") opens the
        // store again each time and replaces the slot.
        if (store != null && TextUtils.equals(store.name, storeName)) {
            return store;
        }
        store = new MmkvStore(-1, storeName);
        instances.put(storeId, store);
        return store;
    }

    /**
     * 获取多进程命名存储
     */
    public static MmkvStore getSecure(String storeName) {
        int storeId = 3;
        MmkvStore store = instances.get(storeId);
        if (store != null && TextUtils.equals(store.name, storeName)) {
            return store;
        }
        // Id 2 makes MmkvFactory open this store in multi-process mode.
        store = new MmkvStore(2, storeName);
        instances.put(storeId, store);
        return store;
    }

    public static String initialize(Context context) {

        // Store files live under files/xmmap; the method returns the root directory string from
        // MMKV.initialize.
        String root = context.getFilesDir().getAbsolutePath() + "/xmmap";
        return MMKV.initialize(root,
                libName -> ReLinker.loadLibrary(context, libName));
    }


    public boolean getBoolean(String key, boolean defaultValue) {
        return kv.decodeBool(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return kv.decodeInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return kv.decodeLong(key, defaultValue);
    }

    public String getString(String key) {
        return kv.decodeString(key);
    }

    public String getString(String key, String defaultValue) {
        return kv.decodeString(key, defaultValue);
    }

    /**
     * Each put writes through kv at once and returns this, so calls can be chained.
     */
    public MmkvStore putBoolean(String key, boolean value) {
        kv.encode(key, value);
        return this;
    }

    public MmkvStore putInt(String key, int value) {
        kv.encode(key, value);
        return this;
    }

    public MmkvStore putLong(String key, long value) {
        kv.encode(key, value);
        return this;
    }

    public MmkvStore putString(String key, String value) {
        kv.encode(key, value);
        return this;
    }
}
