/*
 * Inflates one barrage item into this frame and fills its image and text from a BarrageBean
 * through setData. A click on the inner clickable layout only records tracking calls through XAnn
 * and does nothing else. When the view leaves the window, any view Animation attached to it is
 * cancelled, so the animation stops with the view.
 */
package com.weather.rainbow.money.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.lib.ann.XAnn;
import com.cq.lib.image.ImageLoader;
import com.weather.rainbow.mark.R;
import com.weather.rainbow.money.main.bean.BarrageBean;

public class BarrageView extends FrameLayout {
    public ImageView image;
    public TextView contentText;
    public LinearLayout clickLayout;

    public BarrageView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BarrageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BarrageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, and the three child fields exist only after the inflate, so
     * setData must not run before construction finishes.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.view_lver_barrage_item_layout, this);
        image = findViewById(R.id.image);
        contentText = findViewById(R.id.content_text);
        clickLayout = findViewById(R.id.click_layout);
        clickLayout.setOnClickListener(view -> {
            XAnn.trackView(view, "64c9fc502fa9dbfe595fa9903f382960");
            XAnn.trackEvent("64c9fc502fa9dbfe595fa9903f382960");
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // getAnimation returns the Animation set with startAnimation or setAnimation, or null when
        // the view has none.
        Animation animation = getAnimation();
        if (animation != null) {
            animation.cancel();
        }
    }

    /**
     * The bean must be non-null because its fields are read directly. An empty or null url or
     * content is skipped, and the image or text then keeps whatever it showed before.
     */
    public void setData(BarrageBean bean) {
        if (!TextUtils.isEmpty(bean.url)) {
            ImageLoader.getInstance().display(bean.url, image);
        }
        if (!TextUtils.isEmpty(bean.content)) {
            contentText.setText(bean.content);
        }
    }
}
