/*
 * Binds one air-quality item per grid cell. It writes the name, description and value, and tints
 * the color swatch by the value. It shows the arrow only on the first three positions and hides
 * the divider on every third position. Tapping a cell passes a fixed key to XAnn.trackView and
 * XAnn.trackEvent, then opens the AQI about screen with the item's description and value.
 */
package com.weather.rainbow.main.air.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cq.lib.ann.XAnn;
import com.cq.lib.data.meta.AppMeta;
import com.weather.rainbow.R;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;
import com.weather.rainbow.model.sky.bean.AirQualityData;

import java.util.List;

public class AqiAdapter extends BaseQuickAdapter<AirQualityData, BaseViewHolder> {

    public AqiAdapter(List<AirQualityData> data) {
        super(R.layout.item_aqi, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AirQualityData item) {
        helper.setText(R.id.tv_aqi_name, item.getName());
        helper.setText(R.id.tv_aqi_desc, item.getDesc());
        // The value must be non-null, because toString, the color lookup and the navigation extra
        // all read it.
        helper.setText(R.id.tv_aqi_value, item.getValue().toString());
        View color = helper.findView(R.id.view_aqi_color);
        View arrow = helper.findView(R.id.iv_aqi_arrow);
        View divider = helper.findView(R.id.view_aqi_divider);
        // getAqiColor yields a color resource id that getColor resolves. The swatch is recolored
        // only when its background is a GradientDrawable; any other background keeps the layout's
        // color.
        if (color.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) color.getBackground()).setColor(helper.itemView.getResources().getColor(HomeUtilsKt.getAqiColor(item.getValue())));
        }
        // Positions 0, 1 and 2 show the arrow, and every position from 3 onward hides it.
        if (helper.getAdapterPosition() <= 2) {
            arrow.setVisibility(View.VISIBLE);
        } else {
            arrow.setVisibility(View.GONE);
        }
        // Position 0 gets a 12 dp left margin and position 2 a 12 dp right margin. Other rows get
        // none, as in the layout; other fields of the params are left as found.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) arrow.getLayoutParams();
        params.leftMargin = helper.getAdapterPosition() == 0 ? AppMeta.dp2px(12.0F) : 0;
        params.rightMargin = helper.getAdapterPosition() == 2 ? AppMeta.dp2px(12.0F) : 0;
        arrow.setLayoutParams(params);
        // Positions 2, 5, 8 and so on, the last of each group of three, hide the divider; all
        // other positions show it.
        if (helper.getAdapterPosition() % 3 != 2) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
        // Each bind replaces the old listener, so the lambda captures the item now shown. It
        // routes to the about activity with desc as "from" and value as a float extra.
        helper.itemView.setOnClickListener(v -> {
            XAnn.trackView(v, "d523182f10b61f308a13fe36ac2ef002");
            XAnn.trackEvent("d523182f10b61f308a13fe36ac2ef002");
            ARouter.getInstance().build("/aqi/aboutActivity").withString("from", item.getDesc())
                    .withFloat("value", item.getValue()).withTransition(R.anim.activity_anim_nochange, R.anim.activity_anim_exit)
                    .navigation(getContext());
        });
    }
}
