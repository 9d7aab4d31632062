/*
 * Implemented by a parent fragment to learn when its NewsVideoFragment treats the video as
 * complete.
 */
package com.cq.lib.open.news.video;

public interface VideoCompleteListener {
    void onVideoComplete();
}
