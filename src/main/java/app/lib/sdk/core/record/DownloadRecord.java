/*
 * Groups a DownloadTask with the notification builder and id used to show its progress.
 */
package app.lib.sdk.core.record;

import androidx.core.app.NotificationCompat;

import app.download.DownloadTask;
import app.download.info.FileInfo;

/**
 * A running download of DownloadService with the notification that shows its progress.
 */
public class DownloadRecord {
    public NotificationCompat.Builder builder;
    public int notificationId;
    public DownloadTask task;
    public FileInfo fileInfo;

    public DownloadRecord(NotificationCompat.Builder builder, int notificationId, DownloadTask task) {
        this.builder = builder;
        this.notificationId = notificationId;
        this.task = task;
        // The same FileInfo object as the task's, so it shows the state and byte counts as the
        // task changes them.
        this.fileInfo = task.fileInfo;
    }
}
