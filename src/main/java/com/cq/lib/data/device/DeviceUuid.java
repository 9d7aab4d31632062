/*
 * Keeps one random device id stable by storing it in both SharedPreferences and a file, and
 * reconciling the two on first access. getDeviceId lazily creates one shared instance and reads
 * the id under a write lock, so callers pass through getUuid one at a time. The file is on
 * external storage when it is mounted, app-specific from API 30 and at the storage root below
 * that, and in internal storage otherwise. An id found in the file takes precedence over the
 * cached preference.
 */
package com.cq.lib.data.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 设备唯一标识
 */
public class DeviceUuid {

    public static DeviceUuid instance;
    public static final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 当设备标识发生不同时的回调
     */
    public interface AuthChangeListener {

        /**
         * The default listener only logs the old and new ids.
         */
        AuthChangeListener DEFAULT = new AuthChangeListener() {
            @Override
            public void onAuthChanged(String oldDeviceId, String newDeviceId) {
                Log.e("X8UUID", "AuthChangeListener oldDeviceId:" + oldDeviceId + ",newDeviceId:" + newDeviceId);
            }
        };

        void onAuthChanged(String oldDeviceId, String newDeviceId);
    }

    public String uuid;
    public Context context;
    /**
     * Becomes true once a file read or write succeeds in this instance, and after that getUuid
     * stops consulting the file.
     */
    public boolean written = false;

    public final SharedPreferences prefs;
    public final AuthChangeListener listener;

    public static String getDeviceId(Context context) {
        lock.writeLock().lock();
        try {
            // The write lock is used rather than the read lock, because getUuid may change the id
            // and write to storage.
            if (instance == null) initialize(context);
            if (instance != null) return instance.getUuid();
            else throw new RuntimeException("请初始化");
        } finally {
            lock.writeLock().unlock();
        }
    }

    public DeviceUuid(Context context, AuthChangeListener listener) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        uuid = prefs.getString("X8UUID", null);
        this.listener = listener;
    }

    public static synchronized void initialize(Context context) {
        create(context, AuthChangeListener.DEFAULT);
    }

    public static synchronized void create(Context context, AuthChangeListener cb) {
        instance = new DeviceUuid(context, cb);
    }

    public File getLegacyFile() {
        return new File(new File(
                Environment.getExternalStorageDirectory(),
                ".2cq"
        ), "v3.uuid");
    }

    public final File getStorageFile() {
        if (Build.VERSION.SDK_INT >= 30) {
            return getExternalFile();
        } else {
            return getLegacyFile();
        }
    }

    public final File getExternalFile() {
        return new File(context.getExternalFilesDir(".2cq"), "v3.uuid");
    }

    public final File getInternalFile() {
        return new File(context.getFilesDir(), "v3.uuid");
    }

    public final File getUuidFile() {
        return isStorageMounted() ? getStorageFile() : getInternalFile();
    }

    public final boolean isStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public final String md5(String s) {
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Adding 256 maps the signed byte to 0..255, and values under 16 get a leading
                // zero, so byte -1 gives "ff" and byte 10 gives "0a"; the whole digest becomes 32
                // lowercase hex characters.
                int h = aMessageDigest;
                if (h < 0) h += 256;
                if (h < 16) hexString.append("0");
                hexString.append(Integer.toHexString(h));
            }
            return hexString.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final String generateUuid() {
        // Hashing a random UUID gives a 32-character hex id without dashes.
        return md5(UUID.randomUUID().toString());
    }

    public final String readUuid(@NonNull final File uuidFile) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(uuidFile));
            String result;
            try {
                result = reader.readLine();
            } finally {
                reader.close();
            }

            // An empty file also sets written, because readLine then returns null without
            // throwing.
            written = true;
            Log.e("X8UUID", uuidFile.getAbsolutePath() + " 读取UUID成功 " + result);
            return result;
        } catch (Exception e) {
            Log.e("X8UUID", uuidFile.getAbsolutePath() + " 读取UUID出错：");
        }
        return null;
    }

    public String getUuid() {
        if (!TextUtils.isEmpty(uuid)) {
            // With a cached id present, the first successful file check does one of two things: it
            // copies the cached id into an empty or missing file, or it lets the file's id replace
            // the cache and saves it back to preferences.
            if (!written) {
                File uuidFile = getUuidFile();
                String ruid = readUuid(uuidFile);//尝试读取一次
                if (ruid == null || ruid.length() <= 0) {
                    writeUuid(uuidFile, uuid);
                } else {
                    listener.onAuthChanged(this.uuid, ruid);
                    this.uuid = ruid;
                    saveUuid(uuid);
                }
            }
            return uuid;
        }

        File uuidFile = getUuidFile();

        // This branch is reached only when the cached id is empty, so shouldSave is true and the
        // id that is read or generated below always ends up in preferences.
        boolean shouldSave = uuid == null || uuid.length() <= 0;//缓存UUID无有效值

        uuid = readUuid(uuidFile);
        if (uuid == null || uuid.length() <= 0) {
            // Neither store has an id, so a new one is created and written to both.
            uuid = generateUuid();
            writeUuid(uuidFile, uuid);
            saveUuid(uuid);
        }

        if (shouldSave) {
            saveUuid(uuid);
        }

        return uuid;
    }

    public final void writeUuid(@NonNull File file, String uuid) {
        File parent = file.getParentFile();
        // Missing parent directories are created first, because FileWriter does not create them
        // and would throw.
        if (parent != null && !parent.exists()) {
            Log.e("X8UUID", "上级目录不存在：" + parent.getAbsolutePath());
            parent.mkdirs();
        }
        try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(file));
            try {
                writer.write(uuid);
            } finally {
                writer.close();
            }
            written = true;
            Log.e("X8UUID", file.getAbsolutePath() + " 写入UUID成功");
        } catch (Exception e) {
            Log.e("X8UUID", file.getAbsolutePath() + " 写入UUID出错：");
        }
    }

    public final void saveUuid(String uuid) {
        prefs.edit().putString("X8UUID", uuid).apply();
    }
}
