/*
 * Callback that receives either a loaded batch of feed items or an error message and code.
 */
package com.cq.lib.open.news.channel;

import com.baidu.mobads.nativecpu.IBasicCPUData;

import java.util.List;

public interface ChannelDataListener {

    void onDataLoaded(List<IBasicCPUData> data);

    void onLoadError(String msg, int code);

}
