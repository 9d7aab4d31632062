// Stand-in for SmartRefreshLayout 1.x: direct control of the layout's state.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    /** Moves the layout to the state, without calling the refresh or load-more listener. */
    RefreshKernel setState(RefreshState state);
}
