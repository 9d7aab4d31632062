/*
 * Lets a caller look up the SmartRefreshLayout that belongs to a given page index.
 */
package com.weather.rainbow.main.view;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface RefreshLayoutProvider {
    SmartRefreshLayout getRefreshLayout(int page);
}
