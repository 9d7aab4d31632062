// Stand-in for SmartRefreshLayout 1.x: the states of the refresh layout.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false, false, false),
    PullDownToRefresh(true, false, false),
    ReleaseToRefresh(true, false, false),
    Refreshing(true, false, true),
    RefreshFinish(true, false, false),
    PullUpToLoad(false, true, false),
    ReleaseToLoad(false, true, false),
    Loading(false, true, true),
    LoadFinish(false, true, false);

    /** A state of the pull-down (header) side. */
    public final boolean isHeader;
    /** A state of the pull-up (footer) side. */
    public final boolean isFooter;
    /** Refreshing or loading is running. */
    public final boolean isOpening;

    RefreshState(boolean isHeader, boolean isFooter, boolean isOpening) {
        this.isHeader = isHeader;
        this.isFooter = isFooter;
        this.isOpening = isOpening;
    }
}
