/*
 * Hosts the feedback screen reached through the router path "/setting/feedback". It builds the
 * fragment, constructs a RequitePresenter around it without keeping a reference, and commits the
 * fragment into the container view.
 */
package com.weather.rainbow.set.requite;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.weather.lib.base.BaseActivity;
import com.valdanor.xmads.R;

@Route(path = "/setting/feedback")
public class RequiteActivity extends BaseActivity {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131427363);

		RequiteFragment fragment = new RequiteFragment();
		// Binds the presenter to the fragment
		new RequitePresenter(fragment);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, fragment)
				.commit();
	}

}
