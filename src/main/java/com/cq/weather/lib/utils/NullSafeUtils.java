/*
 * Runs the consumer on the object only when both the object and the consumer are non-null.
 */
package com.cq.weather.lib.utils;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

public class NullSafeUtils {
    public static <T> void ifNotNull(@Nullable T obj, @Nullable Consumer<T> consumer) {
        if (obj == null || consumer == null) return;
        consumer.accept(obj);
    }
}
