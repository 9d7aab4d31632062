package app.download.listener;

/**
 * Callback type for download progress and state changes.
 */
public interface DownloadListener {
}
