/*
 * A FrameLayout that shows one registered page at a time, chosen by index. Pages are kept in a
 * SparseArray, attached to this container the first time they are switched to, and from then on
 * stay as children that are hidden or shown rather than removed. A switch hides every other
 * visible child, records the index in a two-entry history and then shows the target, either at
 * once or with a 300 ms fade.
 */
package com.weather.rainbow.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.weather.lib.utils.ContextUtils;

import java.util.LinkedList;

public class SwitchContainer extends FrameLayout {
    public SparseArray<View> views;
    /**
     * Last two indices passed to a switch, oldest first; an index with no registered page is
     * recorded as well.
     */
    public BoundedQueue<Integer> history;

    public SwitchContainer(@NonNull Context context) {
        this(context, null);
    }

    public SwitchContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        views = new SparseArray<>();
        history = new BoundedQueue<>(2);
    }

    /**
     * Only records the view; it becomes a child on the first switch to this index.
     */
    public void registerPage(@IntRange(from = 0) int index, View childView) {
        views.put(index, childView);
    }

    public final void hideOthers(View target, boolean animated) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Skips the target and any child already hidden by zero alpha or GONE, so a fade-out
            // is not restarted on a view that is already out of sight.
            if (child == null
                    || child == target
                    || child.getAlpha() == 0
                    || child.getVisibility() == GONE) {
                continue;
            }

            if (animated) {
                // Cancelling first stops any running fade-in on this child; GONE is set only when
                // the fade ends, so the child keeps its place in layout until then.
                child.animate().cancel();
                child.animate()
                        .alpha(0)
                        .setDuration(300)
                        .withEndAction(() -> child.setVisibility(GONE))
                        .start();
            } else {
                child.setVisibility(GONE);
            }
        }
    }

    public final void showView(View view, boolean animated) {
        // Cancelling also drops a pending fade-out, whose end action would otherwise set GONE
        // after the view is made visible.
        view.animate().cancel();
        view.setVisibility(VISIBLE);

        if (animated) {
            view.animate().alpha(1)
                    .setDuration(300)
                    .start();
        } else {
            view.setAlpha(1);
        }
    }

    public void switchToPage(@IntRange(from = 0) int index) {
        switchToPageAnimated(index, false);
    }

    public void switchToPageAnimated(@IntRange(from = 0) int index, boolean animated) {
        // An index with no registered page hides every child and shows nothing, but is still
        // recorded in history.
        View target = views.get(index);
        if (target == null) {
            if (getChildCount() > 0) {
                hideOthers(null, animated);
            }
            history.offer(index);
            return;
        }
        // A page held by another parent is detached first, since a view can have only one parent;
        // once added here it stays a child.
        if (target.getParent() != SwitchContainer.this) {
            ContextUtils.removeFromParent(target);
            addView(target);
        }

        hideOthers(target, animated);
        history.offer(index);
        showView(target, animated);
    }

    // 超过容量时丢弃最早的元素
    public static class BoundedQueue<T> extends LinkedList<T> {
        public final int capacity;

        public BoundedQueue(int capacity) {
            this.capacity = capacity;
        }

        public final void trimToCapacity() {
            // Trims until there is room for one more, so after offer the size is at most capacity;
            // e.g. capacity 2 holding [3, 5], offer(7) drops 3 and leaves [5, 7]. Only offer
            // trims; add and the other LinkedList inserts do not.
            while (size() >= capacity) {
                pollFirst();
            }
        }

        @Override
        public boolean offer(T t) {
            trimToCapacity();
            return super.offer(t);
        }
    }
}
