/*
 * A text view whose glyphs are painted with a moving highlight. Once the width is known, a
 * horizontal white gradient becomes the paint shader, and each draw shifts that gradient and
 * schedules another frame 50 ms later.
 */
package com.weather.outside.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BlinTextView extends AppCompatTextView {

    public Matrix gradientMatrix;
    public Paint paint;
    public int viewWidth = 0;
    public int scrollOffset = 0;
    public LinearGradient gradient;

    public BlinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gradientMatrix != null) {
            // Moves one tenth of the width per frame and wraps to -width after passing 2 × width.
            // With a width of 300 the offset runs 30, 60, …, 630, then restarts at -300.
            scrollOffset += viewWidth/10;
            if (scrollOffset > viewWidth * 2) {
                scrollOffset = -viewWidth;
            }
            gradientMatrix.setTranslate(scrollOffset, 0);
            gradient.setLocalMatrix(gradientMatrix);
            // Schedules the next frame, so the animation repeats for as long as the view keeps
            // drawing.
            postInvalidateDelayed(50);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Setup runs only on the first size change that has a positive width; later size changes
        // keep the original gradient.
        if (viewWidth == 0) {
            viewWidth = getMeasuredWidth();
            if (viewWidth > 0) {
                paint = getPaint();
                // The gradient spans from -width to 0, left of the text, so the highlight starts
                // outside the view until the matrix translates it.
                gradient = new LinearGradient(-viewWidth, 0, 0, 0,
                        new int[] {0x77FFFFFF, 0xFFFFFFFF, 0x77FFFFFF},
                        new float[] {0, 0.5f, 1}, Shader.TileMode.CLAMP);
                paint.setShader(gradient);
                gradientMatrix = new Matrix();
            }
        }
    }
}
