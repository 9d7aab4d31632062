package app.download.info;

import com.ij.frame.data.download.state.DownloadState;

/**
 * One download: from fileUrl into savePath + displayName (renamed to fileName when done), its
 * state, size and the bytes written so far.
 */
public class FileInfo {
    public String fileUrl;
    public String fileName;
    public String displayName;
    public String savePath;
    public DownloadState state = DownloadState.UNKNOWN;
    public long fileSize;
    public long finishedBytes;

    @Override
    public String toString() {
        return fileUrl + " -> " + savePath + displayName + " " + state + " " + finishedBytes + "/" + fileSize;
    }
}
