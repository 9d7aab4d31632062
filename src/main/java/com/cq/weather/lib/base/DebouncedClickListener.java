/*
 * Click listener that ignores a second click on the same view id within 500 ms and passes every
 * other click to onSafeClick.
 */
package com.cq.weather.lib.base;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
	public int lastViewId = -1;
	public long lastClickTime;

	@Override
	public void onClick(View v) {
		long now = System.currentTimeMillis();
		int viewId = v.getId();

		if (lastViewId == viewId) {
			// 如果是同一个控件
			if (now - lastClickTime < 500) {
				return;
			} else {
				lastClickTime = now;
				onSafeClick(v);
			}
		} else {
			lastViewId = viewId;
			lastClickTime = now;
			onSafeClick(v);
		}
	}

	public abstract void onSafeClick(View v);
}
