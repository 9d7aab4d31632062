// Stand-in for the FAD ad SDK's download states (com.ij.frame.data.download.state.DownloadState).
package com.ij.frame.data.download.state;

public enum DownloadState {
    UNKNOWN, FAILED, STOPPED, SUCCEED, STARTED, CONNECTING, DOWNLOADING
}
