/*
 * Opens an MMKV store by name: an empty name gives the default store, id 1 opens in single-process
 * mode, id 2 in multi-process mode, and any other id uses the library's default mode.
 */
package com.cq.lib.mmap;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * 构建
 */
public class MmkvFactory {

    public static MMKV open(int storeId, String storeName) {

        if (TextUtils.isEmpty(storeName)) {
            return MMKV.defaultMMKV();
        }
        switch (storeId) {
            case 1:
                return MMKV.mmkvWithID(storeName, MMKV.SINGLE_PROCESS_MODE);
            case 2:
                return MMKV.mmkvWithID(storeName, MMKV.MULTI_PROCESS_MODE);
            default:
                return MMKV.mmkvWithID(storeName);

        }
    }
}
