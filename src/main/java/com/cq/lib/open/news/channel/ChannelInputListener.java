/*
 * Implemented by an ancestor view that the channel pager switches user input off and on for during
 * a touch.
 */
package com.cq.lib.open.news.channel;

public interface ChannelInputListener {

    void setUserInputEnable(boolean isEnable);
}
