package com.weather.outside.heart.tactics.group;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cq.weather.lib.os.AppStateManager;
import com.weather.outside.clock.ClockActivity;
import com.weather.outside.common.SwitchItems;
import com.weather.outside.greet.WeatherGreetActivity;
import com.weather.outside.heart.OutProvider;
import com.weather.outside.heart.tactics.blanket.BlanketTactics;
import com.weather.outside.heart.tactics.configure.TacticsTime;

import java.util.Calendar;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 定时提示: once attached, a loop looks every minute, while the app is in the background, for a
 * prompt that may come out (the weather greeting before the calendar) and opens it. A shown
 * prompt stops the loop and starts it again when it leaves the screen (onPrompt). The ad config
 * gives the time slots and the interval between two shows of a prompt (minutes).
 */
public class OutSideGroup {
    public static final long LOOP_MILLIS = 60_000L;

    public static OutSideGroup getInstance() {
        return Holder.IN;
    }

    public static final class Holder {
        public static final OutSideGroup IN = new OutSideGroup();
    }

    public final Map<PromptType, BlanketTactics> strategies = new EnumMap<>(PromptType.class);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable loop = this::onLoop;
    public List<TacticsTime> timeSlots;
    public long interval;
    public Context context;

    private OutSideGroup() {
        for (PromptType type : PromptType.values()) {
            strategies.put(type, new BlanketTactics(type.name()));
        }
    }

    public BlanketTactics getStrategy(PromptType type) {
        return strategies.get(type);
    }

    public void setConfig(List<TacticsTime> timeSlots, long interval) {
        this.timeSlots = timeSlots;
        this.interval = interval;
    }

    public void onAttach(Context context) {
        this.context = context.getApplicationContext();
        startLoop();
    }

    public void startLoop() {
        stopLoop();
        if (context != null) {
            handler.postDelayed(loop, LOOP_MILLIS);
        }
    }

    public void stopLoop() {
        handler.removeCallbacks(loop);
    }

    public void onPrompt(PromptType type) {
        startLoop();
    }

    public boolean canOut(PromptType type) {
        BlanketTactics.checkDay();
        return TacticsTime.contains(timeSlots, Calendar.getInstance()) && getStrategy(type).canShow(interval);
    }

    public final void onLoop() {
        startLoop();
        if (!AppStateManager.getInstance().isInBackground()) {
            return;
        }
        if (SwitchItems.helloSwitch().isEnabled() && canOut(PromptType.Weather)) {
            OutProvider.startActivity(context, WeatherGreetActivity.class);
        } else if (canOut(PromptType.Calendar)) {
            OutProvider.startActivity(context, ClockActivity.class);
        }
    }
}
