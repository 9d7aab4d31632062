// Stand-in for the FAD ad SDK's download error (com.ij.f.d.download.error.DownloadException).
package com.ij.f.d.download.error;

public class DownloadException extends RuntimeException {
    public final int code;

    public DownloadException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
