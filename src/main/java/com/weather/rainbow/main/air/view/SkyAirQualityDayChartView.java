/*
 * Draws one day's point of the AQI trend line: a dot at the day's height, plus line halves toward
 * the previous and next days. Each half is colored by a gradient between the two days' level
 * colors. setDayChartData computes every coordinate, color and shader, then invalidates; onDraw
 * only paints from these fields. Heights come from yForValue, which scales values between the min
 * and max carried in the day data.
 */
package com.weather.rainbow.main.air.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.weather.rainbow.R;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;
import com.weather.rainbow.model.sky.bean.wrap.AqiDayInnerData;

public class SkyAirQualityDayChartView extends View {
    public AqiDayInnerData dayData;

    //辅助画笔
    public Paint paint;

    /**
     * Resolved color of the current day's level. The dot uses it, and it is the shared end color
     * of both gradients.
     */
    public int color;

    public int barWidth;
    public int padding;

    public int dotRadius;

    public float centerX;
    public float centerY;

    /**
     * The previous day's point, one bar width left of the center, set only when a previous day
     * exists.
     */
    public float prevX;
    public float prevY;

    public float nextX;
    public float nextY;

    public int maxBarHeight;

    public int[] prevColors = new int[2];
    public int[] nextColors = new int[2];

    public LinearGradient prevGradient;
    public LinearGradient nextGradient;

    public SkyAirQualityDayChartView(Context context) {
        super(context);
        initPaint();
    }

    public SkyAirQualityDayChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SkyAirQualityDayChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        padding = getResources().getDimensionPixelOffset(R.dimen.x10);
        barWidth = getResources().getDimensionPixelOffset(R.dimen.x30);
        maxBarHeight = getResources().getDimensionPixelOffset(R.dimen.x60);
        int lineStrokeWidth = getResources().getDimensionPixelOffset(R.dimen.x5);
        dotRadius = getResources().getDimensionPixelOffset(R.dimen.x8);
        paint.setStyle(Paint.Style.FILL);
        // SOLID blur keeps the shape opaque and adds a 3-pixel soft edge outside it.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(3, BlurMaskFilter.Blur.SOLID);
        paint.setMaskFilter(blurMaskFilter);
        // drawLine uses the stroke width whatever the style is, so the FILL paint serves both the
        // dot and the lines.
        paint.setStrokeWidth(lineStrokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dayData == null) {
            return;
        }
        paint.setColor(color);
        // The shader is cleared so the dot is filled with the solid level color, not the gradient
        // left over from the last line.
        paint.setShader(null);
        canvas.drawCircle(centerX, centerY, dotRadius, paint);
        //画线
        if (dayData.getLastValue() != 1) {
            paint.setShader(prevGradient);
            canvas.drawLine(prevX, prevY, centerX, centerY, paint);
        }

        if (dayData.getNextValue() != 1) {
            paint.setShader(nextGradient);
            canvas.drawLine(centerX, centerY, nextX, nextY, paint);
        }
    }

    public void setDayChartData(AqiDayInnerData dayChartData) {
        this.dayData = dayChartData;
        if (dayData == null) {
            return;
        }
        centerX = (barWidth >> 1) * 1f;
        centerY = yForValue(dayData.getCurrentValue()) * 1f;
        color = getResources().getColor(HomeUtilsKt.getAqiColor(Float.valueOf(dayData.getCurrentValue())));
        // Example: if barWidth were 30 px, centerX is 15 and prevX is -15. With padding 10,
        // maxBarHeight 60, range 20 to 100 and the previous day at 20, prevY = 10 + 80 * 30 / 80 =
        // 40.
        if (dayData.getLastValue() != 1) {
            prevX = centerX - barWidth;
            prevY = yForValue(dayData.getLastValue()) * 1f;
            int oldColor = getResources().getColor(HomeUtilsKt.getAqiColor(Float.valueOf(dayData.getLastValue())));
            prevColors[0] = oldColor;
            prevColors[1] = color;
            // The gradient runs from the previous day's color at the previous point to this day's
            // color at the center.
            prevGradient = new LinearGradient(prevX,
                    prevY, centerX, centerY, prevColors, null, Shader.TileMode.REPEAT);
        } else {
            // Cleared so that a recycled view does not keep the gradient of an earlier day.
            prevGradient = null;
        }
        if (dayData.getNextValue() != 1) {
            nextX = centerX + barWidth;
            nextY = yForValue(dayData.getNextValue()) * 1f;
            int nexColor = getResources().getColor(HomeUtilsKt.getAqiColor(Float.valueOf(dayData.getNextValue())));
            nextColors[0] = color;
            nextColors[1] = nexColor;
            nextGradient = new LinearGradient(centerX,
                    centerY, nextX, nextY, nextColors, null, Shader.TileMode.REPEAT);
        } else {
            nextGradient = null;
        }
        invalidate();
    }

    /**
     * Maps maxValue to padding and minValue to maxBarHeight - 2 * padding. With padding 10,
     * maxBarHeight 60 and a range of 20 to 100, value 60 gives 10 + 40 * 30 / 80 = 25. Integer
     * division truncates. When all days are equal every value sits at padding. Returns 0 before any
     * data is set.
     */
    public final int yForValue(int value) {
        if (dayData != null)
            return padding + ((dayData.getMaxValue()
                    - value) * (maxBarHeight - 3 * padding)
                    / Math.max(1, dayData.getMaxValue() - dayData.getMinValue()));
        return 0;
    }

}
