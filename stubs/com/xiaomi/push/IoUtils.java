// Stand-in for the Xiaomi push SDK's file helpers (com.xiaomi.push.IoUtils).
package com.xiaomi.push;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class IoUtils {
    /** Makes the file and its folders exist. */
    public static void prepareFile(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
