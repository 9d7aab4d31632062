/*
 * Picks a per-app directory for APK downloads: the app-specific external files folder when
 * external storage is mounted, otherwise a same-named subfolder of internal files storage.
 */
package com.cq.lib.data.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileDirUtils {

    /**
     * 获取下载路径
     */
    public static String getDownloadApkPath(Context context) {
        return getExternalOrInternalDir(context, "downLoadApk").getAbsolutePath();
    }

    /**
     * 外部存储可用时使用应用外部文件目录,否则使用内部文件目录
     */
    public static File getExternalOrInternalDir(Context context, String dir) {
        File dirs;
        if (isExternalStorageMounted()) {
            dirs = context.getExternalFilesDir(dir);
        } else {
            // This branch only builds a File path and does not create the directory on disk.
            dirs = new File(context.getFilesDir(), dir);
        }
        return dirs;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
