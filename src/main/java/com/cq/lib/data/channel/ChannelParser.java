/*
 * Splits a comma-separated channel record into channel, app key and flavor, using the channel info
 * read by Walle in place of the supplied default when it is present and non-empty.
 */
package com.cq.lib.data.channel;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

public class ChannelParser {
    public String channel;
    public String appKey;
    public String flavor;

    public ChannelParser(Context context, String defaultChannel) {
        ChannelInfo walle = WalleChannelReader.getChannelInfo(context);
        if (walle != null) {
            String c = walle.getChannel();
            if (!TextUtils.isEmpty(c)) {
                defaultChannel = c;
            }
        }
        // The chosen value must have at least three comma-separated parts, as in "a,b,c"; with
        // fewer, the index access throws ArrayIndexOutOfBoundsException.
        String[] data = defaultChannel.split(",");
        channel = data[0];
        appKey = data[1];
        flavor = data[2];
    }

    public String getChannel() {
        return channel;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getFlavor() {
        return flavor;
    }
}
