// Stand-in for MNCrashMonitor (com.maning.librarycrashmonitor, not on Maven Central): a working
// crash recorder. Each uncaught exception is written to a text file under filesDir/crashLogs
// before the previous handler runs; startCrashListPage shows the recorded files.
package com.maning.librarycrashmonitor;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class MCrashMonitor {

    public static void init(Context context, boolean isDebug) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            writeCrash(app, thread, e);
            if (previous != null) previous.uncaughtException(thread, e);
        });
    }

    public static File getCrashDir(Context context) {
        return new File(context.getFilesDir(), "crashLogs");
    }

    /** The crash files, newest first. */
    public static File[] getCrashLogs(Context context) {
        File[] files = getCrashDir(context).listFiles();
        if (files == null) return new File[0];
        Arrays.sort(files, (a, b) -> b.getName().compareTo(a.getName()));
        return files;
    }

    public static void writeCrash(Context context, Thread thread, Throwable e) {
        File dir = getCrashDir(context);
        dir.mkdirs();
        Date now = new Date();
        File file = new File(dir, new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(now) + ".txt");
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            out.println(now + " thread " + thread.getName());
            out.println(Build.BRAND + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            e.printStackTrace(out);
        } catch (Exception ignored) {
        }
    }

    public static void startCrashListPage(Context context) {
        Intent intent = new Intent(context, CrashListActivity.class);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
