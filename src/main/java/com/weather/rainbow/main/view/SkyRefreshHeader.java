/*
 * Acts as the refresh layout's header, since getView returns the view itself, and changes its text
 * as the layout reports states: pulling, released, refreshing, and on finish success or failure.
 * States not listed in onStateChanged leave the text as it was.
 */
package com.weather.rainbow.main.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.cq.lib.data.meta.AppMeta;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The pull-down header of the app's refresh layouts: a line of text that follows the refresh
 * state.
 */
public class SkyRefreshHeader extends AppCompatTextView implements RefreshHeader {

    public SkyRefreshHeader(@NonNull Context context) {
        super(context);
        // The text shown before the layout reports any state.
        setText("下拉刷新");
    }

    /** Centred text with room above and below. */
    public void applyStyle() {
        // The constructor does not call applyStyle, so callers must call it to get this layout.
        setGravity(Gravity.CENTER);
        setTextSize(13);
        int padding = AppMeta.dp2px(16);
        setPadding(0, padding, 0, padding);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.PullDownToRefresh) {
            setText("下拉刷新");
        } else if (newState == RefreshState.ReleaseToRefresh) {
            setText("释放立即刷新");
        } else if (newState == RefreshState.Refreshing) {
            setText("正在刷新...");
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        setText(success ? "刷新完成" : "刷新失败");
        // The layout keeps the finish text showing for 500 ms before it closes the header.
        return 500;
    }
}
