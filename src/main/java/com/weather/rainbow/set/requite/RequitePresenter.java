/*
 * Sends feedback content and contact to the feedback endpoint and reports the outcome. Both values
 * go into a map under the "request" key of the JSON body, and the call is bound to this
 * presenter's lifecycle. Success shows a toast and tells the view to close; failure shows a toast
 * and prints the stack trace, with no retry.
 */
package com.weather.rainbow.set.requite;

import androidx.annotation.NonNull;

import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.cq.weather.lib.mvp.XPresenter;
import com.cq.weather.lib.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.weather.constans.ApiUrls;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class RequitePresenter extends XPresenter<RequiteContract$View>
		implements RequiteSubmitContract {

	public RequitePresenter(@NonNull RequiteContract$View view) {
		super(view);
	}

	@Override public void sendFeedback(String content, String contact) {
		final Map<String, String> request = new HashMap<>();
		request.put("content", content);
		request.put("contact", contact);
		RxOk.postJson(ApiUrls.FEEDBACK_URL)
				.add("request", request)
				.asParser(LeleApiResultParser.create(String.class))
				.as(RxLife.asOnMain(this))
				.subscribe((Consumer<String>) result -> {
					ToastUtils.showToast("反馈成功");
					view.onFeedbackSuccess();
				}, (Consumer<Throwable>) error -> {
					ToastUtils.showToast("反馈失败");
					error.printStackTrace();
				});
	}
}
