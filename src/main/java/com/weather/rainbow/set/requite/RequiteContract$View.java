/*
 * The view side of feedback; the presenter calls onFeedbackSuccess after a submission succeeds.
 */
package com.weather.rainbow.set.requite;

import com.cq.weather.lib.mvp.BaseView;

public interface RequiteContract$View extends BaseView<RequiteSubmitContract> {

	void onFeedbackSuccess();
}
