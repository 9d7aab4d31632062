/*
 * A RelativeLayout that clips all its drawing to a rounded rectangle, using the rect, radius and
 * two paints held by a RoundHelper. onLayout keeps that rect equal to the view's size, and draw
 * masks every frame against it.
 */
package com.umeng.analytics.provb.v.widget;

import lib.ui.view.widget.round.helper.RoundHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆角的RelativeLayout
 */
public class RoundRelativeLayout extends RelativeLayout {

    public RoundHelper helper;

    public RoundRelativeLayout(Context context) {
        super(context);
        if (helper == null) {
            helper = new RoundHelper(this, getContext());
        }
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (helper == null) {
            helper = new RoundHelper(this, getContext());
        }
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (helper == null) {
            helper = new RoundHelper(this, getContext());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The first layer holds the rounded-rect mask. The second layer, opened over it with
        // layerPaint, receives the normal drawing and is blended onto the mask when popped, so
        // layerPaint decides how the corners are cut. The two restores close the layers in reverse
        // order.
        canvas.saveLayer(helper.rect, helper.maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(helper.rect, helper.radius, helper.radius, helper.maskPaint);
        canvas.saveLayer(helper.rect, helper.layerPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
        canvas.restore();
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int width = getWidth();
        int height = getHeight();
        // The rect starts at 0,0 in local coordinates so it covers exactly what draw paints; a
        // 300x200 view gives (0,0,300,200).
        helper.rect.set(0, 0, width, height);
    }
}
