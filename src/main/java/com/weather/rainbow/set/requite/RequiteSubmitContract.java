/*
 * The presenter side of feedback; the fragment calls sendFeedback with the content and contact.
 */
package com.weather.rainbow.set.requite;

import com.cq.weather.lib.mvp.Presenter;

public interface RequiteSubmitContract extends Presenter {

	void sendFeedback(String content, String contact);
}
