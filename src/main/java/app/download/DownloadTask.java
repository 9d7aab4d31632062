/*
 * Runs one HTTP download on its own thread, resuming with a Range request from the length of the
 * file already on disk. Each state change is written to fileInfo at once and delivered to the
 * listener later through the main-thread handler, as is throttled progress. A stop is only a flag
 * checked between reads, so the worker ends by itself.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.ij.frame.data.download.state.DownloadState;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import app.ad.util.ReportUtil;
import app.download.info.FileInfo;
import app.download.listener.DownloadListener;

/**
 * Downloads fileInfo.fileUrl into savePath + displayName on a worker thread, going on from the
 * bytes already written when started again after a stop. The listener hears each state and the
 * progress (at most every 500 ms) on the main thread; message 2 to handler stops the download.
 */
public class DownloadTask {
    public static final int MSG_STOP = 2;
    public final Context context;
    public final FileInfo fileInfo = new FileInfo();
    public DownloadListener listener;
    /**
     * Volatile so the flag set on the main thread is seen by the worker thread.
     */
    public volatile boolean stopRequested;
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_STOP) {
                stopRequested = true;
            }
        }
    };

    public DownloadTask(Context context) {
        this.context = context;
    }

    public void start() {
        // Cleared before the thread starts, so a task stopped earlier can be started again.
        stopRequested = false;
        setState(DownloadState.STARTED);
        new Thread(this::download, "download").start();
    }

    private void setState(final DownloadState state) {
        // fileInfo.state changes at once, while the listener gets the state captured here later,
        // so fileInfo may already be ahead of it.
        fileInfo.state = state;
        handler.post(() -> {
            if (listener != null) listener.onStateChanged2(fileInfo, state);
        });
    }

    private void download() {
        HttpURLConnection connection = null;
        InputStream in = null;
        RandomAccessFile out = null;
        try {
            setState(DownloadState.CONNECTING);
            File file = new File(fileInfo.savePath, fileInfo.displayName);
            long from = file.exists() ? file.length() : 0;
            connection = ReportUtil.openConnection(fileInfo.fileUrl, "GET", 10000);
            connection.setReadTimeout(20000);
            if (from > 0) {
                connection.setRequestProperty("Range", "bytes=" + from + "-");
            }
            int code = connection.getResponseCode();
            // 206 answers a Range request; any code other than 200 or 206 fails the download.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IllegalStateException("HTTP " + code);
            }
            if (code == HttpURLConnection.HTTP_OK) {
                // A 200 means the whole file is sent again, so writing restarts at 0 and setLength
                // below truncates the old bytes.
                from = 0;
            }
            fileInfo.finishedBytes = from;
            fileInfo.fileSize = from + connection.getContentLength();
            out = new RandomAccessFile(file, "rw");
            out.setLength(from);
            out.seek(from);
            in = connection.getInputStream();
            setState(DownloadState.DOWNLOADING);
            // last starts at 0, so the first chunk reports progress at once.
            long begin = SystemClock.elapsedRealtime(), last = 0;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                // The chunk just read is dropped, so the file holds only whole writes and a later
                // start resumes from its length.
                if (stopRequested) {
                    setState(DownloadState.STOPPED);
                    return;
                }
                out.write(buffer, 0, n);
                fileInfo.finishedBytes += n;
                long now = SystemClock.elapsedRealtime();
                if (now - last >= 500) {
                    last = now;
                    // The second value counts only this run: resumed from 1,000,000 bytes with
                    // 200,000 more written, finishedBytes is 1,200,000 and 200,000 is passed.
                    progress(Math.max(now - begin, 1), fileInfo.finishedBytes - from);
                }
            }
            progress(Math.max(SystemClock.elapsedRealtime() - begin, 1), fileInfo.finishedBytes - from);
            ReportUtil.closeAll(out);
            // Cleared after its close so the finally block only closes what is still open.
            out = null;
            setState(DownloadState.SUCCEED);
        } catch (Exception e) {
            ReportUtil.logInfo("download", "failed " + fileInfo.fileUrl + ": " + e);
            setState(DownloadState.FAILED);
        } finally {
            ReportUtil.closeAll(in, out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void progress(final long duration, final long downloaded) {
        handler.post(() -> {
            if (listener != null) listener.onProgress2(fileInfo, duration, downloaded);
        });
    }
}
