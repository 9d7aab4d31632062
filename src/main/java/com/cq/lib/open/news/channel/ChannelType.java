/*
 * Enumerates the news channels, each pairing a tab label with a numeric id, and builds the ordered
 * channel list that the pagers show.
 */
package com.cq.lib.open.news.channel;

import java.util.ArrayList;
import java.util.List;

public enum ChannelType {

    Recommend("推荐", 1022),
    YuLe("娱乐", 1001),
    Video("视频", 1057),
    ReXun("热讯", 1081),
    Health("健康", 1043),
    Military("军事", 1012),
    MuYing("母婴", 1042),
    Life("生活", 1035);

    public String label;
    public int id;

    ChannelType(String label, int id) {
        this.label = label;
        this.id = id;
    }

    public int getId() {
        return id;
    }
    public String getLabel() {
        return label;
    }

    public static List<ChannelType> getAllChannels() {
        // Starts from the default list and appends the other seven, giving all eight constants in
        // declaration order with Recommend first.
        List<ChannelType> types = new ArrayList<>(getDefaultChannels());
        types.add(ChannelType.YuLe);
        types.add(ChannelType.Video);
        types.add(ChannelType.ReXun);
        types.add(ChannelType.Health);
        types.add(ChannelType.Military);
        types.add(ChannelType.MuYing);
        types.add(ChannelType.Life);
        return types;
    }

    /**
     * Entry point used by the pager adapters; it returns the full list from getAllChannels.
     */
    public static List<ChannelType> getChannels() {
        return getAllChannels();
    }

    public static List<ChannelType> getDefaultChannels() {
        // Builds a fresh mutable list on each call, so callers such as getAllChannels can append
        // to it.
        List<ChannelType> types = new ArrayList<>();
        types.add(ChannelType.Recommend);
        return types;
    }

}
