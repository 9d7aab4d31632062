/*
 * Draws a circular countdown for video or news playback and ticks it once per second, pausing
 * after a set number of seconds to let a listener take over. start only loads total, played and
 * pause times; ticking begins with startTimer or restart. Each tick lowers countdownTime and, when
 * pausing is on, stopTime; at zero stopTime it sets stopped, calls onTimerFinish with
 * tickListener, and stops, so restart refuses to run until tickListener receives 1. onDraw reads
 * countdownTime, elapsedTime and totalTime to draw the ring and the remaining mm:ss.
 */
package com.weather.rainbow.money.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.cq.lib.data.log.XLog;
import com.cq.lib.data.meta.AppMeta;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.money.main.callback.VideoTimerCallback;
import com.weather.rainbow.money.main.model.TaskTimeManager;
import com.weather.rainbow.money.main.router.FragmentTags;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class VideoTimerView extends View {

    public Paint paint;

    // 总时长
    public int totalTime = -1;
    // 剩余时长
    public int countdownTime;
    // 已播放时长
    public int elapsedTime;

    // 倒计时轮询的时间
    public int stopTime = -1;
    // 本地记录停止轮询的时间
    public int configuredStopTime = -1;

    public RectF arcBounds;
    public VideoTimerCallback timeListener;
    /**
     * Set when a pause fires and cleared through tickListener; while true, restart does nothing.
     */
    public boolean stopped = false;
    /**
     * Counts retries of onTimerFinish after a pause; reset to 0 when the pause fires.
     */
    public int tickCount = 0;

    public static final int dotRadius = AppMeta.dp2px(2.0F);
    public static final int ringInset = AppMeta.dp2px(3.0F);
    public static final int strokeInset = AppMeta.dp2px(1.0F);

    public static final int trackColor = Color.parseColor("#5EC1C1C1");
    public static final int innerColor = Color.parseColor("#99000000");
    public static final int progressColor = Color.parseColor("#FF603D");

    public Disposable timerSubscription;

    public VideoTimerView(Context context) {
        super(context);
        initPaint();
    }

    public VideoTimerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public VideoTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void cancelSubscription() {
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
    }

    /**
     * Stops the ticking and forgets the countdown; the stop time is kept for the next start.
     */
    public void resetTimer() {
        cancelSubscription();
        totalTime = -1;
        countdownTime = 0;
        elapsedTime = 0;
        postInvalidate();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        arcBounds = new RectF();
    }

    /**
     * A 1 ends the pause. Any other value asks again: with tickCount at 0 the retries run at
     * counts 0, 1, 2 and 3, so four extra onTimerFinish calls follow the first, after which
     * stopped is cleared and retrying ends.
     */
    public final TickListener tickListener = new TickListener() {
        @Override
        public void onTick(int i) {
            if (i == 1) {
                stopped = false;
            } else {
                if (tickCount > 3) {
                    stopped = false;
                    return;
                }
                if (timeListener != null) {
                    tickCount++;
                    timeListener.onTimerFinish(countdownTime, tickListener);
                }
            }
        }
    };

    /**
     * An exhausted stopTime is refilled here, which startTimer cannot do because it returns early
     * on a stopTime of 0.
     */
    public void restart() {
        if (timerSubscription != null&&!timerSubscription.isDisposed()) {
            return;
        }
        if (stopped) {
            return;
        }
        if (configuredStopTime != -1 && stopTime <= 0) {
            stopTime = configuredStopTime;
        }

        startTimer();
    }

    public void start(int allTime, int playbackTime, int configuredStopTime, String type) {
        setVisibility(View.VISIBLE);
        this.totalTime = allTime;
        this.countdownTime = allTime - playbackTime;
        this.elapsedTime = playbackTime;
        // A pause time of 0 turns pausing off entirely. For a non-video type the manager's
        // positive stop time wins over the configured one. For a video type a positive stopTime
        // left over from the previous video is kept, so the pause budget carries across videos.
        // type must not be null.
        if (configuredStopTime == 0) {
            stopTime = -1;
            this.configuredStopTime = -1;
        } else {
            this.configuredStopTime = configuredStopTime;

            if (!type.contains(FragmentTags.videoTag)) {
                int stopTimeFromManager = TaskTimeManager.getInstance().getNewsMissionTime().getStopTime();
                if (stopTimeFromManager <= 0) {
                    this.stopTime = configuredStopTime;
                } else {
                    this.stopTime = stopTimeFromManager;
                }
            } else {
                if (stopTime <= 0) {
                    this.stopTime = configuredStopTime;
                }
            }

        }
        XLog.e("计时器  开始跑赋值 ： stopTime ： " + this.stopTime);

    }

    public void startTimer() {
        // The guards skip the start when paused at zero, when nothing is loaded, or when a
        // subscription is already ticking.
        if (stopTime == 0) {
            return;
        }
        if (totalTime <= 0 && elapsedTime == 0) {
            return;
        }
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            return;
        }

        // Once played time equals total time, as set after a finished countdown, the view hides
        // instead of ticking.
        if (totalTime == elapsedTime) {
            //play complete
            setVisibility(INVISIBLE);
            return;
        }
        if (timeListener != null) {
            timeListener.onVideoPlay();
        }
        // RxLife delivers ticks on the main thread and ties the subscription to this view.
        timerSubscription = Observable.interval(1000,
                        TimeUnit.MILLISECONDS)
                .as(RxLife.asOnMain(this))
                .subscribe(tick -> {
                    // Example start(30, 10, 5, videoTag) with no leftover stopTime: after five
                    // ticks countdownTime is 15 and stopTime 0, so onTimerFinish gets 15 and
                    // onTimerTick gets 30 and 15.
                    countdownTime = countdownTime - 1;
                    if (countdownTime <= 0) {
                        // onVideoSkip fires only with a listener and a nonzero total; setting
                        // elapsedTime to totalTime makes a later startTimer hide the view.
                        if (timeListener != null && totalTime != 0) {
                            timeListener.onVideoSkip();
                            elapsedTime = totalTime;
                        }
                        cancelSubscription();
                        return;
                    }
                    if (configuredStopTime != -1) {
                        stopTime--;
                        if (stopTime <= 0) {
                            if (timeListener != null) {
                                stopped = true;
                                tickCount = 0;
                                timeListener.onTimerFinish(countdownTime, tickListener);
                            }
                            stopCountdown();
                        }
                    }

                    postInvalidate();
                });
    }

    public void stopCountdown() {
        cancelSubscription();
        if (timeListener != null) {
            // Reports the total and the seconds played so far, total minus remaining.
            timeListener.onTimerTick(totalTime, totalTime - countdownTime);
        }
    }

    /**
     * 75 becomes 01:15 and 600 becomes 10:00; minutes are only zero-padded to two digits, so 6000
     * gives 100:00.
     */
    public final String formatTime(long seconds) {
        long minutes = seconds / 60;
        long remodingSeconds = Math.round(seconds % 60);

        String timeString = "";
        if (minutes < 10) {
            timeString += "" + "0";
        }
        timeString += minutes + ":";

        if (remodingSeconds < 10) {
            timeString += "0";
        }
        timeString += remodingSeconds;
        return timeString;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public int getStopTime() {
        return stopTime;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelSubscription();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(trackColor);
        // All sizes come from the measured width, so the circles and arc are laid out as if the
        // view were square.
        float outerRadius = getMeasuredWidth() / 2.0F;
        int diameter = getMeasuredWidth();
        canvas.drawCircle(centerX, centerY, outerRadius - strokeInset, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(progressColor);
        paint.setStrokeWidth(dotRadius);

        arcBounds.set(dotRadius, dotRadius,
                diameter - dotRadius, diameter - dotRadius);
        // The arc starts at the top and sweeps clockwise by the angle from getProgress.
        canvas.drawArc(arcBounds, -90, getProgress(), false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(innerColor);
        int innerRadius = diameter / 2 - ringInset;
        canvas.drawCircle(centerX, centerY, innerRadius, paint);

        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        String timeString = formatTime(this.countdownTime);
        paint.setTextSize(spToPx(getContext(), 12));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Shifts the baseline so the text's vertical center sits on the arc's center.
        float baselineOffset = -fontMetrics.bottom + (fontMetrics.bottom - fontMetrics.top) / 2;
        float textY = arcBounds.centerY() + baselineOffset;
        canvas.drawText(timeString, arcBounds.centerX() / 2 - 2 * dotRadius, textY, paint);
    }

    private int getProgress() {
        if (totalTime == 0) {
            return 0;
        }
        // The sweep starts at the share already played and fills the rest as the countdown runs.
        // Example total 30, elapsed 10, countdown 15: 120 + 240 × (1 − 15/20) = 180 degrees, and
        // at the first frame, with countdown 20, it is 120.
        float playedProgress = elapsedTime * 1.0f / totalTime;
        float playedAngle = 360 * playedProgress;
        return (int) (playedAngle + (360 - playedAngle) * (1 - countdownTime * 1.0f / (totalTime - elapsedTime)));
    }

    public void setTimeListener(VideoTimerCallback listener) {
        this.timeListener = listener;
    }


    public interface TickListener {
        void onTick(int type);
    }

    /**
     * Adds 0.5 before truncating so positive results round to the nearest pixel.
     */
    public static int spToPx(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

}
