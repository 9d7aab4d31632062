/*
 * Downloads APK files in an Android started service and hands each finished file to the system
 * installer. onCreate picks the download folder. onStartCommand reads a URL and a title from the
 * intent and checks the per-URL DownloadRecord map, then decides whether to start, resume or
 * install. startDownload posts a progress notification, stores the record under the URL and starts
 * a DownloadTask. The inner TaskListener receives the task's callbacks, updates that notification
 * and, on success, renames the file and launches the installer. onDestroy cancels every
 * notification and stops tasks that are still running.
 */
package app.download.service;

import app.ad.util.ResourceChecker;
import app.download.DownloadTask;
import app.download.info.FileInfo;
import app.download.listener.DownloadListener;
import app.lib.sdk.core.record.DownloadRecord;

import com.ij.frame.data.download.state.DownloadState;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DownloadService extends Service {
    public final String logTag = DownloadRecord.class.getSimpleName();
    /**
     * Keyed by download URL, so one URL has at most one record; filled by startDownload and read
     * by onStartCommand and the listener callbacks.
     */
    public Map<String, DownloadRecord> downloadTasks;
    /**
     * Assigned in startDownload before any task starts, so the listener callbacks can use it;
     * onDestroy reassigns it before cancelling.
     */
    public NotificationManager notificationManager = null;
    /**
     * Always ends with a slash once onCreate has run, so file names are appended directly.
     */
    public String downloadDir = "";

    /**
     * Returns null, so the service can only be started with intents, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadTasks = new HashMap<>();
        // Uses the app's external files folder when external storage is mounted, otherwise the
        // internal files folder; both get the same FADDOWNLOAD subfolder.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            downloadDir = getExternalFilesDir(null)
                    .getAbsolutePath() + "/FADDOWNLOAD/";
        } else {
            downloadDir = getApplicationContext().getFilesDir()
                    .getAbsolutePath() + "/FADDOWNLOAD/";
        }
        File dit = new File(downloadDir);
        // Creates the folder, including missing parents, so later file writes and renames have a
        // place to land.
        if (!dit.exists()) {
            dit.mkdirs();
        }
    }

    @Override
    public void onDestroy() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Collection<DownloadRecord> downloadTaskRecords = downloadTasks.values();
        // Each record is handled on its own: an exception on one is skipped with continue so the
        // rest are still cancelled and stopped.
        if (downloadTaskRecords != null) {
            for (DownloadRecord downloadTask : downloadTaskRecords) {
                try {
                    // 取消通知
                    notificationManager.cancel(downloadTask.notificationId);

                    // 停止任务
                    DownloadTask t = downloadTask.task;
                    // Detaching the listener first stops further progress or state callbacks from
                    // touching notifications that are being cancelled.
                    t.listener = null;
                    Log.i("TAG", "DownloadTask# stop()# mFileInfo.getState(): " + t.fileInfo.state);
                    switch (t.fileInfo.state) {
                        // A task that is only STARTED is marked STOPPED directly; connecting or
                        // downloading tasks are told through their handler instead.
                        case STARTED:
                            t.fileInfo.state = DownloadState.STOPPED;
                            break;
                        case CONNECTING:
                            // 进行中的任务,发送停止事件
                            t.handler.obtainMessage(2).sendToTarget();
                            break;
                        case DOWNLOADING:
                            // 进行中的任务,发送停止事件
                            t.handler.obtainMessage(2).sendToTarget();
                            break;
                    }
                } catch (Exception ex) {
                    continue;
                }
            }
        }
        super.onDestroy();
        DownloadService.this.stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated as having no extras, so nothing is downloaded.
        String url = intent == null ? null : intent.getStringExtra("apk_url");
        String alertTitle = intent == null ? null : intent.getStringExtra("apk_name");
        if (url != null && url.trim().length() > 0) {
            // Falls back to a timestamp name such as 1700000000000.apk when the URL has no dot
            // after its last slash.
            String fileName = getApkFileName(url);
            if (fileName == null) {
                fileName = System.currentTimeMillis() + ".apk";
            }
            DownloadRecord record = downloadTasks.get(url);
            // A record whose state is known chooses the action; a missing record or state falls
            // through to the file-exists check below.
            if (record != null && record.fileInfo != null && record.fileInfo.state != null) {
                switch (record.fileInfo.state) {
                    case UNKNOWN:
                    // Unknown or failed downloads start over with a new task and notification,
                    // replacing the old record under the same URL.
                    case FAILED: {
                        startDownload(url, (this.downloadDir + fileName), alertTitle);
                        break;
                    }
                    case STOPPED: {
                        DownloadTask task = record.task;
                        // Resumes the stopped task rather than creating a new one when the record
                        // still holds it.
                        if (task != null) {
                            task.start();
                        } else {
                            startDownload(url, (this.downloadDir + fileName), alertTitle);
                        }
                        break;
                    }
                    case SUCCEED: {
                        // A finished download is installed only if the file is still on disk;
                        // otherwise it is fetched again.
                        File apkFile = new File(this.downloadDir + fileName);
                        if (apkFile.exists()) {
                            installApk(DownloadService.this, apkFile);
                        } else {
                            startDownload(url, (this.downloadDir + fileName), alertTitle);
                        }
                        break;
                    }
                    // Any other state means the download is in progress, so only the downloading
                    // toast is shown.
                    default: {
                        Toast.makeText(DownloadService.this, "正在下载...", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // With no record, an APK already saved under that name is installed instead of
                // downloaded again.
                File apkFile = new File(this.downloadDir + fileName);
                if (!apkFile.exists()) {
                    startDownload(url, (this.downloadDir + fileName), alertTitle);
                } else {
                    installApk(DownloadService.this, apkFile);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public static String getApkFileName(String url) {
        int from = url.lastIndexOf("/");
        int to = url.lastIndexOf(".");
        String fileName = null;
        if (from != -1 && to != -1 && from < to) {
            fileName = url.substring(from + 1, to) + ".apk";
        }
        return fileName;
    }

    /**
     * Synchronized so concurrent start requests do not interleave while building notifications and
     * writing the record map.
     */
    public final synchronized void startDownload(String url, String fileName, String customName) {
        final TaskListener taskListener = new TaskListener();
        final DownloadTask task = new DownloadTask(getApplicationContext());
        task.fileInfo.fileUrl = url;
        // The fileName argument is a full path, so this recovers just the base name. For example,
        // a path ending in FADDOWNLOAD/app.apk gives app.apk.
        String name = getApkFileName(fileName);
        task.fileInfo.fileName = name;
        // The .t name is the one the success handler renames to the final file name, so it serves
        // as the in-progress file.
        task.fileInfo.displayName = task.fileInfo.fileName + ".t";
        task.fileInfo.savePath = downloadDir;
        task.listener = taskListener;

        // Uses the current time, cast to int, as both the notification id and a per-download
        // channel suffix.
        final int nid = (int) System.currentTimeMillis();
        String channelId = "my_channel_" + nid;
        String channelName = ResourceChecker.getAppName(this);
        notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O, so older versions skip creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        try {
            NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId);

            notifyBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
            PackageManager packageManager = null;
            Drawable d = null;
            try {
                packageManager = DownloadService.this.getPackageManager();
                d = packageManager.getApplicationIcon(getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            int w = d.getIntrinsicWidth();
            int h = d.getIntrinsicHeight();
            // Drawables that are not fully opaque need an alpha channel, so they get ARGB_8888;
            // opaque icons use the smaller RGB_565.
            Bitmap.Config config = d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565;
            Bitmap bitmap = Bitmap.createBitmap(w, h, config);
            Canvas canvas = new Canvas(bitmap);
            d.setBounds(0, 0, w, h);
            d.draw(canvas);
            notifyBuilder.setLargeIcon(bitmap);
            // Falls back to the app name when no title was passed.
            notifyBuilder.setContentTitle((customName == null || customName.length() == 0) ? channelName : customName);
            notifyBuilder.setContentText("正在下载,请稍后...");
            notifyBuilder.setNumber(0);
            notifyBuilder.setAutoCancel(true);
            notifyBuilder.setWhen(System.currentTimeMillis());
            notificationManager.notify(nid, notifyBuilder.build());

            // The record is stored only if the notification was built; if an exception skipped
            // this, the task still starts but its callbacks find no record.
            DownloadRecord record = new DownloadRecord(notifyBuilder, nid, task);
            this.downloadTasks.put(url, record);
        } catch (Exception e) {
            e.printStackTrace();
        }

        task.start();
    }

    /**
     * Receives callbacks from the tasks created in startDownload and finds each task's record by
     * the file URL.
     */
    public class TaskListener implements DownloadListener {

        public void onProgress2(FileInfo fileInfo, long duration, long downloadedLen) {
            long fileSize = fileInfo.fileSize;
            // Percent done, with zero when the size is unknown. For example, 500000 of 2000000
            // bytes gives 25.
            int progress = fileSize == 0 ? 0 : (int) (fileInfo.finishedBytes * 100 / fileSize);
            long speed = downloadedLen == 0 ? 0 : (downloadedLen / duration);
            Log.d(logTag, "onProgress()# progress, speed: " + progress + ", " + speed);

            // 通知栏提示用户下载进度
            String url = fileInfo.fileUrl;
            DownloadRecord record = downloadTasks.get(url);
            if (record != null) {
                NotificationCompat.Builder notifyBuilder = record.builder;
                // Sizes are cast to int for the notification progress bar.
                notifyBuilder.setProgress((int) fileInfo.fileSize, (int) fileInfo.finishedBytes, false);
                double rs = (int) fileInfo.fileSize == 0 ? 0 : (1.0 * (int) fileInfo.finishedBytes / (int) fileInfo.fileSize);
                // Formats the fraction as a percentage with two decimals, e.g. 0.25 becomes
                // 25.00%.
                String content = new DecimalFormat("0.00%").format(rs);//百分比格式，后面不足2位的用0补齐
                notifyBuilder.setContentInfo(content);
                notificationManager.notify(record.notificationId, notifyBuilder.build());
            }
        }

        public void onStateChanged2(FileInfo fileInfo, DownloadState state) {
            Log.d(logTag, "MyDownloadListener# onStateChanged()# ---------- " + state + " ----------");
            String url = fileInfo.fileUrl;
            DownloadRecord record = downloadTasks.get(url);
            try {
                if (record != null) {
                    // Keeps the record's file info current so onStartCommand can choose its action
                    // from the latest state.
                    record.fileInfo = fileInfo;
                }
                switch (state) {
                    case SUCCEED: {
                        String fileName = fileInfo.fileName;
                        Intent intentnotify = new Intent();
                        intentnotify.setAction(Intent.ACTION_VIEW);
                        intentnotify.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            //重命名下载完成的文件
                            File fileName1 = new File(fileInfo.savePath
                                    + fileName);
                            // Removes any earlier file with the final name so the finished
                            // download can be renamed onto it.
                            if (fileName1.exists()) {
                                fileName1.delete();
                            }

                            File myDownload2 = new File(fileInfo.savePath
                                    + fileInfo.displayName);// 原来的文件地址
                            if (myDownload2.exists()) {
                                myDownload2.renameTo(new File(fileInfo.savePath
                                        + fileName));
                                myDownload2.delete();
                            }

                            File myDownload = new File(fileInfo.savePath
                                    + fileName);// 下载确认安装文件
                            Uri apkUri;
                            // From Android N the file is shared through a FileProvider content URI
                            // with a read grant; older versions use a plain file URI and an
                            // extension-based MIME type.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                apkUri = FileProvider.getUriForFile(DownloadService.this,getPackageName()+".FADFileProvider" , myDownload);
                                intentnotify.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intentnotify.setDataAndType(apkUri, DownloadService.this.getContentResolver().getType(apkUri));
                            }else{
                                intentnotify.setDataAndType(Uri.fromFile(myDownload),
                                        getMimeType(myDownload));
                            }
                            // Without a record there is no notification to update, so the
                            // installer is launched directly.
                            if (record == null) {
                                try {
                                    DownloadService.this.startActivity(intentnotify);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(DownloadService.this, "安装失败", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                NotificationCompat.Builder notifyBuilder = record.builder;
                                PendingIntent pendingintent = PendingIntent
                                        .getActivity(DownloadService.this, 0, intentnotify, PendingIntent.FLAG_IMMUTABLE);

                                notifyBuilder.setContentText("下载完成,请点击安装");
                                notifyBuilder.setContentIntent(pendingintent);
                                notificationManager.notify(record.notificationId, notifyBuilder.build());

                                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                assert vibrator != null;
                                // Vibrates for 250 milliseconds to signal completion.
                                vibrator.vibrate(250);

                                // The installer is also opened right away, and the notification is
                                // then cancelled.
                                DownloadService.this.startActivity(intentnotify);
                                notificationManager.cancel(record.notificationId);
                                Toast.makeText(DownloadService.this, "下载完成", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case FAILED: {
                        // Failure updates the notification only when a record exists; the record
                        // stays, so a later start request for the URL retries it.
                        if (record != null) {
                            NotificationCompat.Builder notifyBuilder = record.builder;
                            notifyBuilder.setContentText("下载失败");
                            notificationManager.notify(record.notificationId, notifyBuilder.build());

                            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                            assert vibrator != null;
                            vibrator.vibrate(250);
                            Toast.makeText(DownloadService.this, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    case STARTED: {
                        Toast.makeText(DownloadService.this, "开始下载...", Toast.LENGTH_LONG).show();
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d(logTag, "MyDownloadListener# onStateChanged()# fileInfo: " + fileInfo);
        }
    }

    // 安装apk
    public final void installApk(Context context, File file) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android 7.0 以上 安装时候适配
                String packageName = context.getPackageName();
                // The authority must match the FileProvider declared in the manifest as the
                // package name plus .FADFileProvider.
                Uri apkUri = FileProvider.getUriForFile(context, packageName + ".FADFileProvider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, context.getContentResolver().getType(apkUri));
            } else {
                intent.setDataAndType(Uri.fromFile(file), getMimeType(file));
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(DownloadService.this, "安装失败", Toast.LENGTH_LONG).show();
        }
    }

    // 通过MimeTypeMap找到文件类型
    public static String getMimeType(File file) {
        // The APK type is kept only if the lookup below throws; otherwise the lookup's result
        // replaces it.
        String type = "application/vnd.android.package-archive";
        try {
            String name = file.getName();
            // Takes the text after the last dot, lowercased; a name without a dot yields the whole
            // name, since -1 plus 1 is 0.
            String end = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(end);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }
}
