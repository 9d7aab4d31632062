/*
 * Parses the packed channel string once in init and keeps only the channel name in a static field;
 * getChannel returns null until init has run.
 */
package com.cq.lib.data.channel;

import android.content.Context;

import androidx.annotation.NonNull;

public class Channel {
    public static String channel;

    public static String getChannel() {
        return channel;
    }

    public static void init(@NonNull Context context, String defaultChannel) {
        ChannelParser cp = new ChannelParser(context, defaultChannel);
        channel = cp.getChannel();
        cp.getAppKey();
        cp.getFlavor();
    }
}
