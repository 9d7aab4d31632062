/*
 * Collects feedback text and a contact string, shows a remaining-character count, and hands both
 * to the presenter on submit. The back control and a successful submission both close the hosting
 * activity.
 */
package com.weather.rainbow.set.requite;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.cq.weather.lib.mvp.XFragment;
import com.cq.weather.lib.utils.ToastUtils;

public class RequiteFragment extends XFragment<RequiteSubmitContract>
		implements RequiteContract$View {

	public EditText contentInput;
	public EditText contactInput;
	public TextView counterText;

	public RequiteFragment() {
		super(2131427786);
	}

	@Override public void onLoadData() {
		super.onLoadData();

		findViewOf(2131231944).setOnClickListener(v -> finishPage());

		contentInput = (EditText) findViewOf(2131231971);
		counterText = (TextView) findViewOf(2131231972);
		contentInput.addTextChangedListener(new TextWatcher() {
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows 80 minus the current length; for example, 12 typed characters show "68".
				counterText.setText(String.valueOf(80 - s.length()));
			}

			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override public void afterTextChanged(Editable s) {
			}
		});
		contactInput = (EditText) findViewOf(2131231960);

		findViewOf(2131231959).setOnClickListener(v -> submitFeedback());
	}

	public final void submitFeedback() {
		String content = contentInput.getText().toString();
		String contact = contactInput.getText().toString();
		// Content shorter than 5 characters is rejected with a toast and never sent. The contact
		// is not checked and may be empty.
		if (content.length() < 5) {
			ToastUtils.showToast("反馈的信息需要至少5个字");
			return;
		}
		presenter.sendFeedback(content, contact);
	}

	@Override public void onFeedbackSuccess() {
		finishPage();
	}

	public final void finishPage() {
		final Activity activity = getActivity();
		// getActivity() returns null once the fragment is detached, in which case nothing is
		// finished.
		if (activity != null) activity.finish();
	}
}
