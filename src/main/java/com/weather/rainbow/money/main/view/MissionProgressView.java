/*
 * Draws a rounded horizontal track split into segmentCount equal pieces separated by gaps, and
 * fills the first progress pieces in a highlight colour. setProgress stores the count and progress
 * and invalidates. onDraw then recomputes the piece width from the actual width on every pass.
 * onMeasure reports a fixed size derived from the screen width, whatever the parent asks for.
 */
package com.weather.rainbow.money.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cq.lib.data.meta.AppMeta;

public class MissionProgressView extends View {
    public Paint paint = new Paint();

    /**
     * The defaults of 4 segments and 0 progress are drawn until setProgress is called.
     */
    public int segmentCount = 4;


    public int progress = 0;

    /**
     * A float ratio, unlike the tips view's integer scale. A 1080 px screen gives 1.44, so
     * segmentGap is 11 here.
     */
    public final float scale = AppMeta.getScreenWidth() * 1.0f / 750;
    /**
     * Read by onMeasure only. onDraw declares a local of the same name from the real width.
     */
    public int viewWidth = (int) (607 * scale);//适配系数的值
    public final int horizontalPadding = (int) (2 * scale);//适配系数的值
    public final int viewHeight = AppMeta.dp2px(5);
    public final int cornerRadius = (int) (5 * scale);//适配系数的值
    public final int strokeWidth = AppMeta.dp2px(2);
    public final int segmentGap = (int) (8 * scale);//适配系数的值

    public MissionProgressView(Context context) {
        super(context);
        initPaint(context);
    }

    public MissionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public MissionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public final void initPaint(Context context) {
        paint = new Paint();
        this.setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * invalidate schedules a redraw, so the new values appear on the next onDraw.
     */
    public void setProgress(int segmentCount, int progress, int segmentCount1) {
        this.segmentCount = segmentCount;
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int tipViewWidth = 0;

        int left = horizontalPadding;//两端预留边距
        int right = this.getWidth() - horizontalPadding;//两端预留边距
        int viewWidth = right - left;
        // Example: width 600, padding 2 each side, 4 segments and gap 8 give (596 - 24) / 4 = 143.
        // A segmentCount of 0 throws ArithmeticException.
        tipViewWidth = (viewWidth - (segmentCount - 1) * segmentGap) / segmentCount;


        int viewHeight = this.getMeasuredHeight();

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);

        //绘制空的背景
        paint.setColor(Color.parseColor("#E2E2E2"));
        // The full-width track is drawn first, so the gaps between the pieces show this lighter
        // colour.
        canvas.drawRoundRect(left, 0, right, viewHeight, cornerRadius, cornerRadius, paint);

        //绘制各个阶段的段落分隔
        paint.setColor(Color.parseColor("#CBCBCB"));
        // The last piece runs to right rather than to its computed width, which absorbs the pixels
        // lost to integer division.
        for (int i = 0; i < segmentCount; i++) {
            int tipLeft = left + tipViewWidth;
            int tipRight = tipLeft + tipViewWidth;
            if (i == 0) {
                tipLeft = left;
                tipRight = tipLeft + tipViewWidth;
            } else if (i < this.segmentCount - 1) {
                tipLeft = left + (segmentGap + tipViewWidth) * (i);
                tipRight = tipLeft + tipViewWidth;
            } else {
                tipLeft = left + (segmentGap + tipViewWidth) * (i);
                tipRight = right;
            }
            canvas.drawRoundRect(tipLeft, 0, tipRight, viewHeight, cornerRadius, cornerRadius, paint);
        }

        //绘制当前进度
        paint.setColor(Color.parseColor("#80D2FF"));
        // Filled pieces use the same geometry as the pieces above. Index segmentCount-1 again
        // extends to right, so a full bar covers the whole track.
        for (int i = 0; i < progress; i++) {//绘制各个已完成的段落

            int tipLeft = left + tipViewWidth;
            int tipRight = tipLeft + tipViewWidth;
            if (i == 0) {
                tipLeft = left;
                tipRight = tipLeft + tipViewWidth;
            } else if (i == this.segmentCount - 1) {
                tipLeft = left + (segmentGap + tipViewWidth) * (i);
                tipRight = right;
            } else {
                tipLeft = left + (segmentGap + tipViewWidth) * (i);
                tipRight = tipLeft + tipViewWidth;
            }
            canvas.drawRoundRect(tipLeft, 0, tipRight, viewHeight, cornerRadius, cornerRadius, paint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's specs and always reports 607 * scale.
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
