/*
 * SmartRefreshLayout subclass that can enter the refreshing state from code.
 */
package com.cq.lib.open.news.channel;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ChannelRefreshLayout extends SmartRefreshLayout {

    public ChannelRefreshLayout(Context context) {
        this(context, null);
    }

    public ChannelRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 直接切换到刷新中状态
    public void beginRefreshing(){
        // Sets the state directly, with no pull gesture, so getState().isHeader reads true until
        // finishRefresh is called.
        mKernel.setState(RefreshState.Refreshing);
    }
}
