package app.download.listener;

import com.ij.frame.data.download.state.DownloadState;

import app.download.info.FileInfo;

/**
 * Callback type for download progress and state changes.
 */
public interface DownloadListener {
    void onProgress2(FileInfo fileInfo, long duration, long downloadedLen);

    void onStateChanged2(FileInfo fileInfo, DownloadState state);
}
