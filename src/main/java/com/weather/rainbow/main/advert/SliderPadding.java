package com.weather.rainbow.main.advert;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.cq.lib.data.meta.AppMeta;
import com.cq.lib.open.natives.views.slider.SliderIconView;
import com.cq.lib.open.natives.views.slider.SliderType;

/**
 * Puts the ad library's slider (a float button that opens an ad card) over a page: at the right
 * edge, above the bottom, for the page's slider type. The slider loads its ad once attached.
 */
public class SliderPadding {

    public static void addSliderView(FrameLayout container, SliderType type) {
        SliderIconView slider = new SliderIconView(container.getContext());
        slider.applyType(type, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        params.bottomMargin = AppMeta.dp2px(120);
        container.addView(slider, params);
    }
}
