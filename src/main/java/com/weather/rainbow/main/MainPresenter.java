/*
 * Serves the main screen's single action by lazily creating one AppPromotionPresenter bound to the
 * view's activity, then asking it for a promotion on every call.
 */
package com.weather.rainbow.main;

import com.cq.weather.lib.mvp.XPresenter;
import com.weather.rainbow.set.promotion.AppPromotionPresenter;

public class MainPresenter extends XPresenter<MainContract$View> implements MainActions {

    public AppPromotionPresenter promotion;

    public MainPresenter(MainContract$View view) {
        super(view);
    }

    @Override
    public void showPromotion() {
        // Created on first use and then reused, so later calls keep the first call's activity.
        if (null == promotion) {
            promotion = new AppPromotionPresenter(view.getActivity());
        }
        promotion.requestPromotionQuietly();
    }
}
