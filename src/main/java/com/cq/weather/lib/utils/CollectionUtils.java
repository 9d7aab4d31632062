/*
 * Null-tolerant helpers for lists and collections: a null collection is treated the same as an
 * empty one throughout, and index lookups return a fallback instead of throwing.
 */
package com.cq.weather.lib.utils;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import java.util.Collection;
import java.util.List;

public class CollectionUtils {
    public static <T> void forEach(@Nullable List<T> list, @Nullable Consumer<T> consumer) {
        // A null or empty list, or a null consumer, makes this do nothing.
        if (isEmpty(list) || consumer == null) return;
        for (T i : list) {
            consumer.accept(i);
        }
    }

    @Nullable
    public static <T> T getOrNull(int index, @Nullable List<T> list) {
        return getOrDefault(index, list, null);
    }

    @Nullable
    public static <T> T getOrDefault(int index, @Nullable List<T> list, T defaultValue) {
        // Out-of-range indexes give the default, e.g. index 3 on a list of size 3, or index -1.
        if (list == null || list.isEmpty() || index < 0 || index >= list.size()) {
            return defaultValue;
        }
        return list.get(index);
    }

    public static int size(@Nullable Collection list) {
        if (isEmpty(list)) {
            return 0;
        }
        return list.size();
    }

    public static boolean isEmpty(Collection list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection list) {
        return !isEmpty(list);
    }
}
