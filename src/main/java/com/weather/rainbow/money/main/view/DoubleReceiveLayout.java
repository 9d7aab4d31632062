/*
 * Shows a centred white label that pulses in scale and, once the view has a size, draws a sliding
 * shine band across the view. onSizeChanged builds a diagonal gradient shader and a Matrix. onDraw
 * animates only after that matrix exists: it moves the gradient right by an eighth of the width
 * and redraws every 200 ms. Each time the band runs past the right edge, the offset wraps to zero
 * and the label's pulse AnimatorSet restarts, so the pulse repeats in step with the sweep.
 */
package com.weather.rainbow.money.main.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class DoubleReceiveLayout extends FrameLayout {
    public AnimatorSet animatorSet;
    public TextView label;
    public Paint paint;
    public LinearGradient shader;
    public Matrix matrix;
    public int viewWidth;
    public float offset;

    public DoubleReceiveLayout(Context context) {
        super(context);
        initView();
    }

    public DoubleReceiveLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DoubleReceiveLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The pulse runs once at construction, for 2 s, from 1.0 to 1.4 and back on both axes. Later
     * runs are restarted from onDraw when the sweep wraps.
     */
    public final void initView() {
        paint = new Paint();
        label = new TextView(getContext());
        label.setText("领取双倍");
        label.setTextSize(16);
        label.setTextColor(Color.WHITE);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        label.setGravity(Gravity.CENTER);
        params.gravity = Gravity.CENTER;
        label.setLayoutParams(params);
        addView(label);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(label, "scaleY", 1.0F, 1.4F, 1.0F);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(label, "scaleX", 1.0F, 1.4F, 1.0F);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleY, scaleX);
        animatorSet.setDuration(2000);
        animatorSet.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (matrix != null) {
            // viewWidth / 8 is integer division, so for a width of 800 px each drawn frame moves
            // the offset by 100.
            offset += viewWidth / 8;
            // With a width of 800, the offset climbs to 900, which is not over the 900 limit. The
            // next frame makes it 1000, which wraps it to 0. That is about ten frames at 200 ms,
            // roughly 2 s, the same as the pulse duration.
            if (offset > viewWidth + viewWidth / 8) {
                offset = 0;
                if (animatorSet != null) animatorSet.start();
            }
            // The gradient is defined from -w/8 to w/8, with its bright middle stop at x = 0.
            // Translating it by offset puts the bright streak at the right edge of the drawn
            // rectangle, and CLAMP fills the area to its left with the translucent end colour.
            matrix.setTranslate(offset, 0);
            shader.setLocalMatrix(matrix);
            // The height comes from getBottom, which is the bottom edge in parent coordinates, not
            // the view's own height.
            canvas.drawRect(0, 0, offset, getBottom(), paint);
            // Schedules the next frame, so the sweep keeps going for as long as the view keeps
            // being drawn.
            postInvalidateDelayed(200);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shader and matrix are rebuilt on every size change. The matrix becoming non-null is
        // what turns the sweep on in onDraw.
        viewWidth = getMeasuredWidth();
        shader = new LinearGradient(
                -viewWidth / 8,
                0,
                viewWidth / 8,
                getMeasuredHeight(),
                new int[]{0x33ffffff,
                        0xffffffff,
                        0x33ffffff
                },
                new float[]{0, 0.5f, 1},
                Shader.TileMode.CLAMP
        );
        matrix = new Matrix();
        paint.setShader(shader);
    }

}
