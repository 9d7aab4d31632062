package com.weather.outside.heart.tactics.blanket;

import com.weather.outside.heart.tactics.configure.TacticsTime;

import java.util.Calendar;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 端外策略: whether the screen-on and charging pages may come out now. The ad config gives the
 * time slots and the interval between two shows of a page (minutes).
 */
public class OutSideBlanket {

    public static OutSideBlanket getInstance() {
        return Holder.IN;
    }

    public static final class Holder {
        public static final OutSideBlanket IN = new OutSideBlanket();
    }

    public final Map<BlanketType, BlanketTactics> strategies = new EnumMap<>(BlanketType.class);
    public List<TacticsTime> timeSlots;
    public long interval;

    private OutSideBlanket() {
        for (BlanketType type : BlanketType.values()) {
            strategies.put(type, new BlanketTactics(type.name()));
        }
    }

    public BlanketTactics getStrategy(BlanketType type) {
        return strategies.get(type);
    }

    public void setConfig(List<TacticsTime> timeSlots, long interval) {
        this.timeSlots = timeSlots;
        this.interval = interval;
    }

    public boolean canOut(BlanketType type) {
        BlanketTactics.checkDay();
        return TacticsTime.contains(timeSlots, Calendar.getInstance()) && getStrategy(type).canShow(interval);
    }
}
