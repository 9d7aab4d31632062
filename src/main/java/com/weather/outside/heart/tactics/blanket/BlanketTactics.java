package com.weather.outside.heart.tactics.blanket;

import com.cq.lib.mmap.MmkvStore;
import com.weather.outside.heart.OutProvider;
import com.weather.outside.heart.tactics.group.PromptType;

/**
 * The show rule of one outside page. The ad config sets how many times a day it may show and
 * whether it is on (update); each show counts (onCreate). Both are kept in OutProvider.map() under
 * the page's name, so they hold over restarts, as the config is only sent again when it changes.
 * The tag is free for the page's own use.
 */
public class BlanketTactics {
    public final String name;
    public Object tag;

    public BlanketTactics(String name) {
        this.name = name;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void update(int num, boolean open) {
        OutProvider.map().putInt(name + "_num", num).putBoolean(name + "_open", open);
    }

    /**
     * The page came up: one more show today, at this time.
     */
    public void onCreate() {
        MmkvStore map = OutProvider.map();
        map.putInt(name + "_count", map.getInt(name + "_count", 0) + 1)
                .putLong(name + "_time", System.currentTimeMillis());
    }

    /**
     * On, shown fewer times today than allowed, and at least intervalMinutes since its last show.
     */
    public boolean canShow(long intervalMinutes) {
        MmkvStore map = OutProvider.map();
        return map.getBoolean(name + "_open", false)
                && map.getInt(name + "_count", 0) < map.getInt(name + "_num", 0)
                && System.currentTimeMillis() - map.getLong(name + "_time", 0L) >= intervalMinutes * 60_000L;
    }

    /**
     * On the first check of a new day every page starts again from no shows.
     */
    public static void checkDay() {
        if (OutProvider.isToday()) {
            return;
        }
        for (BlanketType type : BlanketType.values()) {
            OutProvider.map().putInt(type.name() + "_count", 0);
        }
        for (PromptType type : PromptType.values()) {
            OutProvider.map().putInt(type.name() + "_count", 0);
        }
    }
}
