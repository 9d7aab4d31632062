/*
 * TextView that shows the seconds left until an end time, refreshing every 500 ms through a
 * SafeHandler and calling OnTimeOverListener when time runs out. startCountdown computes the end
 * time in seconds and calls startTimer, which posts tick. tick re-posts itself while time remains.
 * Once the time is up, tick stops posting and calls the listener.
 */
package com.weather.rainbow.money.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.cq.lib.data.log.XLog;
import com.cq.weather.lib.os.SafeHandler;

/**
 * 描述: 带倒计时的textview
 */
public class TimeTextView extends AppCompatTextView {

    public SafeHandler timer;
    // 结束时间，用秒计算
    public long endTime;

    public TimeTextView(@NonNull Context context) {
        this(context, null);
    }

    public TimeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (timer == null) {
            timer = new SafeHandler();
        }
    }

    /**
     * Remaining time uses the device clock in epoch seconds, not the currentTime given to
     * startCountdown.
     */
    private long getLoadTime() {
       return endTime - (System.currentTimeMillis() / 1000);
    }


    /**
     * @param currentTime 当前时间，用秒计算
     * @param countdownWindowTime 需要倒计时的时间(毫秒)
     */
    public void startCountdown(long currentTime, long countdownWindowTime) {
       // Example: currentTime 1000 and a 30000 ms window give endTime 1030. Milliseconds below a
       // whole second are dropped, so 1500 ms counts as 1 s.
       this.endTime = currentTime + (countdownWindowTime / 1000);

        startTimer();
    }
    public Runnable tick = new Runnable() {
        @Override
        public void run() {
            long mm = getLoadTime();
            XLog.e(mm + "");
            // With 500 ms polling, each second's value is usually shown twice. Once the count
            // reaches 0, the text is not updated again, so the last value, such as "1s", stays on
            // screen.
            if (mm > 0) {
                TimeTextView.this.setText(mm + "s");
                if (timer != null) {
                    timer.postDelayed(tick, 500);
                }
            } else {
                if (timer != null) {
                    timer.removeCallbacks(tick);
                }
                if (onTimeOverListener != null) {
                    onTimeOverListener.onTimeOver();
                }
            }
        }
    };

    public void startTimer() {
        if (timer == null) {
            timer = new SafeHandler();
        }
        // Each call posts another tick, so calling twice runs two self-repeating chains in
        // parallel.
        timer.post(tick);
    }

    public interface OnTimeOverListener {
        void onTimeOver();
    }

    public OnTimeOverListener onTimeOverListener;

    public void setOnTimeOverListener(OnTimeOverListener listener) {
        this.onTimeOverListener = listener;
    }
}
