/*
 * A header card with a weather-warning list and an info icon, whose measured height is the screen
 * height left after fixed amounts are subtracted. setData passes the warnings to the list,
 * re-checks the icon's visibility through OpenSdk, and hands over the stored HomeEventListener.
 * For that reason setNewsClickListener should be called before setData.
 */
package com.weather.rainbow.main.home.view.news;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.lib.ann.XAnn;
import com.cq.lib.data.meta.AppMeta;
import com.cq.lib.open.OpenSdk;
import com.cq.weather.lib.utils.ContextUtils;
import com.weather.rainbow.R;
import com.weather.rainbow.main.home.home.HomeEventListener;
import com.weather.rainbow.model.sky.bean.CautionData;

import java.util.List;

/**
 * 当地疫情 + 气象预警 item
 */
public class NewsHeadView extends FrameLayout {
    public ImageView infoIcon;
    public NewsWarningRecycleView warningRecycleView;
    public Rect displayFrame = new Rect();
    public HomeEventListener listener;

    public NewsHeadView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NewsHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewsHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.layout_view_news_head, this);
        infoIcon = findViewById(R.id.iv_info_icon);
        // The tap records the event first. It then passes a fixed title to the listener if one is
        // set.
        infoIcon.setOnClickListener(v -> {
            XAnn.trackView(this, "721cff344d61627917b39f1de36918ba");
            XAnn.trackEvent("721cff344d61627917b39f1de36918ba");
            if (listener != null) {
                listener.onNewsClick("疫情数据，实时更新");
            }
        });
        warningRecycleView = findViewById(R.id.view_recycler_warning);
    }

    public void hideInfoIcon() {
        infoIcon.setVisibility(GONE);
    }

    public void refreshIcon() {
        // Visibility follows OpenSdk.isEnabled(22) each time the icon is refreshed.
        ContextUtils.setVisible(OpenSdk.isEnabled(22), infoIcon);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取屏幕可视区域的高度
        displayFrame.setEmpty();
        getWindowVisibleDisplayFrame(displayFrame);
        // Free height is the visible frame height plus the status bar height, minus 233 + 55 + 80
        // + 134 = 502 dp. Example at 3x density: a 2000 px frame and an 80 px status bar give
        // about 2080 - 1506 = 574 px.
        int freeHeight = displayFrame.height() + AppMeta.getStatusBarHeight() -
                AppMeta.dp2px(233.0F) - AppMeta.dp2px(55.0F) - AppMeta.dp2px(80.0F) - AppMeta.dp2px(134.0F);
        // The height is clamped at 0 when the fixed amounts exceed the free space.
        setMeasuredDimension(widthMeasureSpec, Math.max(0, freeHeight));
    }

    public void setData(List<CautionData> list) {
        warningRecycleView.setData(list);
        refreshIcon();
        if (listener != null) {
            warningRecycleView.setNewsClickListener(listener);
        }
    }

    public void setNewsClickListener(HomeEventListener eventListener) {
        listener = eventListener;
    }

}
