package com.valdanor.xmads.inter;

import com.valdanor.xmads.AdsInfo;

import java.util.List;

/**
 * Told which ad modes the manager set up, with the app id and name each was set up with.
 */
public interface XMGetInfoCallback {
    void onGetInfo(List<AdsInfo> infos);
}
