/*
 * Extends the app bar so it reports collapse and expand transitions to one ScrollStateListener.
 * Offset changes drive the collapsed flag: the start callbacks fire as soon as that flag changes,
 * while the final onCollapsed and onExpanded fire straight away only when no finger is down, and
 * otherwise wait for onTouchUp, which the parent SkyCoordinatorLayout calls once this view is
 * attached. The expanded flag records which final callback was sent last, so neither is sent twice
 * in a row. Each offset change is also forwarded to the bound ExposureCallback views when the
 * listener's filterScroll allows it.
 */
package com.weather.rainbow.main.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.cq.lib.data.meta.AppMeta;
import com.google.android.material.appbar.AppBarLayout;

public class SkyAppBarLayout extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener, SkyCoordinatorLayout.TouchListener {

    /**
     * Distance in pixels before full collapse at which the bar already counts as collapsed; set
     * from AppMeta.dp2px(50).
     */
    public int collapseThreshold;
    public boolean collapsed;
    /**
     * Value of collapsed when the current touch began; onTouchUp compares against it to see
     * whether the gesture changed the state.
     */
    public boolean wasCollapsed;
    public boolean touching;
    /**
     * True when onExpanded was the last final callback sent; it starts true, so the first collapse
     * fires onCollapsed and no onExpanded is sent at start.
     */
    public boolean expanded;

    public ScrollStateListener listener;

    public ScrollTargetGroup scrollTargets;

    public SkyAppBarLayout(Context context) {
        this(context, null);
    }

    public SkyAppBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkyAppBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.collapseThreshold = AppMeta.dp2px(50.0F);
        this.collapsed = false;
        this.wasCollapsed = false;
        this.touching = false;
        this.expanded = true;

        this.scrollTargets = new ScrollTargetGroup();

        addOnOffsetChangedListener(this);
        setBackgroundColor(Color.TRANSPARENT);
    }

    // 手指按下时记录当前的折叠状态
    @Override
    public void onTouchDown() {
        touching = true;
        wasCollapsed = collapsed;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Touch callbacks are wired only when the direct parent is a SkyCoordinatorLayout; under
        // any other parent touching stays false and the final callbacks fire straight from
        // onOffsetChanged.
        ViewParent parent = getParent();
        if (parent instanceof SkyCoordinatorLayout) {
            SkyCoordinatorLayout skyCoordinatorLayout = (SkyCoordinatorLayout) parent;
            skyCoordinatorLayout.setOnEventUpListener(this);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Needs at least one child: the first child's height is taken as the full scroll range.
        int scrollRange = appBarLayout.getChildAt(0).getHeight();

        if (listener != null) {
            // Offsets within 5 px of the top count as top, e.g. -3 is top and -6 is not; the
            // absolute offset is passed as how far the bar has scrolled.
            boolean isTop = verticalOffset >= -5;
            int tabHeight = Math.abs(verticalOffset);
            if (listener.filterScroll(isTop, tabHeight)) {
                scrollTargets.notifyTargets();
            }
        }

        // Example: a 600 px first child and a 150 px threshold make any offset of -450 or lower
        // count as collapsed.
        if (Math.abs(verticalOffset) >= (scrollRange - collapseThreshold)) {
            // Start callbacks fire only when collapsed flips, not on every offset within the same
            // state.
            if (!collapsed && listener != null) {
                listener.onCollapseStart();
            }
            collapsed = true;
            // 当处于非触屏状态下通过滚动触发折叠状态时也发出回调, 触屏时交由onTouchUp判断
            if (!touching && listener != null) {
                if (expanded) {
                    expanded = false;
                    listener.onCollapsed();
                }
            }
        } else {
            if (collapsed && listener != null) {
                listener.onExpandStart();
            }
            collapsed = false;
            if (!touching && listener != null) {
                if (!expanded) {
                    expanded = true;
                    listener.onExpanded();
                }
            }
        }
    }

    @Override
    public void onTouchUp() {
        touching = false;
        // A gesture that ends in the state it began in left nothing deferred, so nothing is sent.
        if (collapsed == wasCollapsed) return;
        if (collapsed) {
            if (listener != null && expanded) {
                expanded = false;
                listener.onCollapsed();
            }
        } else {
            if (listener != null && !expanded) {
                expanded = true;
                listener.onExpanded();
            }
        }
    }

    // 设置头部view某处折叠状态的监听
    public void setListener(ScrollStateListener listener) {
        this.listener = listener;
    }

    /**
     * The ids are looked up once, under this layout, at call time, so the views must already be
     * children when this runs.
     */
    public void setScrollChangeIds(@NonNull int ... ids) {
        scrollTargets.bindTargets(this, ids);
    }

    public interface ScrollStateListener {
        void onCollapsed();

        void onExpanded();

        void onCollapseStart();

        void onExpandStart();

        boolean filterScroll(boolean isTop, int offset);
    }
}
