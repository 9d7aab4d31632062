/*
 * Fetches the current update offer from the promotion endpoint and shows it in a dialog on the
 * given activity. Both request methods post the same JSON call and parse the result into an
 * AppPromotionBean. Each ties the subscription to the activity's lifecycle, so callbacks run on
 * the main thread. They differ only in that requestPromotion shows the server message as a toast
 * for error code 402002.
 */
package com.weather.rainbow.set.promotion;

import androidx.fragment.app.FragmentActivity;

import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.parsers.LeleObserver;
import com.cq.lib.network.rxok.RxOk;
import com.cq.weather.lib.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.set.promotion.dialogs.AppPromotionDialog;

public class AppPromotionPresenter {

	public final FragmentActivity activity;

	public AppPromotionPresenter(FragmentActivity activity) {
		this.activity = activity;
	}

	public void requestPromotion() {
		RxOk.postJson(ApiUrls.APP_PROMOTION_URL).asParser(LeleApiResultParser.create(AppPromotionBean.class)).as(RxLife.asOnMain(activity)).subscribe(new LeleObserver<AppPromotionBean>() {
			@Override public void onSuccess(AppPromotionBean appPromotionBean) {
				showDialog(appPromotionBean);
			}

			@Override public boolean onInterceptError(int code, String message) {
				// Only code 402002 shows the server's message. The default handler's result is
				// still returned, so other error handling is unchanged.
				if (code == 402002) {
					ToastUtils.showToast(message);
				}
				return super.onInterceptError(code, message);
			}
		});
	}

	public void requestPromotionQuietly() {
		RxOk.postJson(ApiUrls.APP_PROMOTION_URL).asParser(LeleApiResultParser.create(AppPromotionBean.class)).as(RxLife.asOnMain(activity)).subscribe(new LeleObserver<AppPromotionBean>() {
			@Override public void onSuccess(AppPromotionBean appPromotionBean) {
				showDialog(appPromotionBean);
			}
		});
	}

	/**
	 * Created on first use and then reused, so a later request rebinds the same dialog instead of
	 * opening another.
	 */
	public AppPromotionDialog dialog;

	public final void showDialog(AppPromotionBean bean) {
		if (dialog == null) {
			dialog = AppPromotionDialog.create(activity);
		}
		dialog.bindPromotion(bean);
		dialog.show();
	}
}
