/*
 * Shows a one-line notice in a TextSwitcher: either a growing sign-in count or a barrage line from
 * BarrageController, chosen by displayMode from the XML attributes. init inflates the layout,
 * reads the attributes and restores the count saved in MMKV when it was saved on the same day of
 * the year. Attaching to a window starts a ticker that changes the text every 2 seconds. Detaching
 * saves the count and day tag so the next init can resume.
 */
package com.weather.rainbow.money.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.lib.mmap.MmkvStore;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.mark.R;
import com.weather.rainbow.money.main.BarrageController;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class NoticeView extends FrameLayout {
    public int count;
    public TextSwitcher textSwitcher;

    public NoticeView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public NoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public int displayMode; // 0=signIn, 1=barrage

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = inflate(context, R.layout.view_notice, this);

        // Values are read by index within the RadioView styleable: index 0 is the text colour and
        // index 1 is the display mode.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioView);
        int tagColor = typedArray.getColor(0, Color.parseColor("#6897FF"));
        displayMode = typedArray.getInt(1, 0);
        typedArray.recycle();

        textSwitcher = view.findViewById(R.id.text_switcher);

        textSwitcher.setFactory(() -> {
            TextView textView = new TextView(context);
            textView.setTextSize(12);
            textView.setTextColor(tagColor);
            return textView;
        });

        // The default is today's tag, so with nothing saved the check passes and the count read
        // below falls back to 0. Only the day of the year is compared, so the same date in a later
        // year also matches.
        int todayCount = MmkvStore.getDefault().getInt("NoticeView_randomDataKey", getTodayTag());
        if (todayCount != getTodayTag()) {
            count = 0;
        } else {
            count = MmkvStore.getDefault().getInt("NoticeView_randomKey", 0);
        }

        // A zero count is replaced with a random start between 100000 and 199999.
        if (count == 0) {
            count = new Random().nextInt(100000) + 100000;
        }

        // 初始化显示
        if (displayMode == 0) {
            textSwitcher.setText(count + "人签到了！");
        } else if (displayMode == 1) {
            textSwitcher.setText(BarrageController.buildBarrageText());
        }
    }

    private int getTodayTag() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    public final void startTicker() {
        if (textSwitcher == null) return;
        // RxLife.asOnMain delivers ticks on the main thread and ends the subscription with this
        // view. Each attach starts a new 2-second interval.
        Observable.interval(2, TimeUnit.SECONDS)
                .as(RxLife.asOnMain(this))
                .subscribe(tick -> {
                    if (displayMode == 0) {
                        // Adds between 100 and 499 per tick, so the count only grows while the
                        // view is attached.
                        int random = new Random().nextInt(400) + 100;
                        count += random;
                        textSwitcher.setText(count + "人签到了!");
                    } else if (displayMode == 1) {
                        textSwitcher.setText(BarrageController.buildBarrageText());
                    }
                });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        startTicker();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Both keys are written together, so the day check in init always compares against the day
        // the count was saved.
        MmkvStore.getDefault().putInt("NoticeView_randomKey", count);
        MmkvStore.getDefault().putInt("NoticeView_randomDataKey", getTodayTag());
    }

}
