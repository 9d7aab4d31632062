// Stand-in for the TopOn (AnyThink) ad SDK: whether a loader is loading and holds a ready ad.
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final boolean loading;
    private final boolean ready;

    public ATAdStatusInfo(boolean loading, boolean ready) {
        this.loading = loading;
        this.ready = ready;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public String toString() {
        return "ATAdStatusInfo{loading=" + loading + ", ready=" + ready + "}";
    }
}
