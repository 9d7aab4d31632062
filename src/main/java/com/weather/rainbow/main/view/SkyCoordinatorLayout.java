/*
 * Reports finger down and finger up to one TouchListener while leaving touch handling itself to
 * CoordinatorLayout; SkyAppBarLayout registers itself here to learn when a gesture starts and
 * ends.
 */
package com.weather.rainbow.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class SkyCoordinatorLayout extends CoordinatorLayout {

    public TouchListener touchListener;

    public SkyCoordinatorLayout(Context context) {
        this(context, null);
    }

    public SkyCoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkyCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first, so the listener hears down and up after they have handled
        // it; the dispatch result is returned unchanged.
        boolean dispatch = super.dispatchTouchEvent(ev);

        // Only ACTION_UP and ACTION_DOWN call the listener; moves and any other action,
        // ACTION_CANCEL included, reach no listener call.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (touchListener != null) {
                touchListener.onTouchUp();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchListener != null) {
                touchListener.onTouchDown();
            }
        }
        return dispatch;
    }

    // 监听手指按下和抬起事件
    public void setOnEventUpListener(TouchListener listener) {
        this.touchListener = listener;
    }

    public interface TouchListener {
        void onTouchUp();

        void onTouchDown();
    }

}
