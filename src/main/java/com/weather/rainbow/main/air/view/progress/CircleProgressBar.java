/*
 * Draws a circular gauge: a track arc of sweepAngle degrees from startAngle, a progress arc over
 * it whose length animates, and the rounded progress number in the middle. initAttributes reads
 * the styled attributes, then calls setMaxProgress before setCurrentProgress, because the latter
 * multiplies by the angleScale that the former computes. Every progress change goes through
 * animateProgress, whose update listener writes animatedAngle and derives currentProgress back
 * from it. onDraw reads both of those fields.
 */
package com.weather.rainbow.main.air.view.progress;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.weather.rainbow.mark.R;

public class CircleProgressBar extends View {

    public float currentProgress; //当前进度
    public float maxProgress; //最大进度
    public float progressWidth; //圆弧宽度
    public float trackWidth; //轨迹宽度
    public float textSize; //中间文字尺寸

    public int textColor; //中间文字颜色
    public int progressColor; //进度颜色
    public int trackColor; //轨迹颜色

    public int sweepAngle; //扇形角度
    public int startAngle; //起始角度
    /**
     * Set by setMaxProgress as sweepAngle / maxProgress; with the defaults that is 280 / 500 =
     * 0.56 degrees per unit.
     */
    public float angleScale; //每单位进度对应的角度

    public Paint arcPaint, textPaint;

    public void initAttributes(Context context, AttributeSet attributeSet) {
        arcPaint = new Paint();
        textPaint = new Paint();
        // Attributes are read by position in the CircleProgressBar styleable array, and the second
        // argument of each getter is used when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CircleProgressBar);
        progressColor = typedArray.getColor(2, Color.parseColor("#A1A9B5"));
        trackColor = typedArray.getColor(0, 0xFFFFFF00);
        progressWidth = typedArray.getDimension(3, 2);
        trackWidth = typedArray.getDimension(1, 2);
        textColor = typedArray.getColor(7, 0xFF0000FF);
        textSize = typedArray.getDimension(8, 0);
        sweepAngle = typedArray.getInteger(9, 280);
        startAngle = typedArray.getInteger(6, 130);
        currentProgress = typedArray.getFloat(4, 0);
        maxProgress = typedArray.getFloat(5, 500);
        // sweepAngle has to be read before this line because angleScale uses it, and angleScale
        // has to exist before setCurrentProgress turns progress into an angle.
        setMaxProgress(maxProgress);
        setCurrentProgress(currentProgress);
        typedArray.recycle();
    }



    public CircleProgressBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    /**
     * Cancels any running animation first so that its listener cannot write over the zeroed angle
     * and progress afterwards.
     */
    public void resetProgress() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        this.currentProgress = 0;
        this.animatedAngle = 0;
        this.progressColor = getResources().getColor(2131034270);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    public ValueAnimator progressAnimator;
    public float animatedAngle = 0f;
    public float animationStart;

    /**
     * start and end are angles in degrees, not progress units. Each frame stores the angle and
     * divides it by angleScale to get the number shown, so an end of 280 at a scale of 0.56
     * displays 500.
     */
    public final void animateProgress(float start, float end, int duration) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(start, end);
        progressAnimator.setDuration(duration);
        progressAnimator.setTarget(animatedAngle);
        progressAnimator.addUpdateListener(animation -> {
            animatedAngle = (float) animation.getAnimatedValue();
            currentProgress = animatedAngle / angleScale;
        });
        progressAnimator.start();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bounding square uses xc on both axes, so its size and position follow the width. For
        // example, a width of 200 and a progressWidth of 10 give radius (int)(100 - 5) - 2 = 93
        // and a square from 6 to 194.
        final int xc = getWidth() / 2;
        final int yc = getHeight() / 2;
        int radius = (int) (xc - progressWidth / 2) - 2;

        arcPaint.setColor(trackColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeCap(Paint.Cap.SQUARE);
        arcPaint.setStrokeWidth(trackWidth);

        RectF rectF = new RectF(xc - radius - 1, xc - radius - 1, xc + radius + 1, xc + radius + 1);
        canvas.drawArc(rectF, startAngle, sweepAngle, false, arcPaint);

        arcPaint.setStrokeWidth(progressWidth);
        arcPaint.setColor(progressColor);
        // With a zero angle, for example after resetProgress, no progress arc is drawn and only
        // the track shows.
        if (animatedAngle != 0) {
            canvas.drawArc(rectF, startAngle, animatedAngle, false, arcPaint);
        }
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // The progress is rounded to a whole number (it comes back from the angle with float
        // error). Its measured width centres it horizontally, and yc is used as the baseline.
        String temtps = Math.round(currentProgress) + "";
        float textWidth = textPaint.measureText(temtps);
        canvas.drawText(temtps, xc - textWidth / 2, yc, textPaint);
        invalidate();
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through the resources.
     */
    public void setCircleColor(int color) {
        this.progressColor = getResources().getColor(color);
    }

    public void setCurrentProgress(float progress) {
        // Written as a negated test so that both negative values and NaN are rejected.
        if (!(progress >= 0)) {
            return;
        }
        // The unclamped value is stored here, but the animation target below is clamped. With a
        // max of 500, an input of 600 animates to 500 * 0.56 = 280 degrees, and the listener then
        // overwrites this field with 500.
        this.currentProgress = progress;
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        // The animation starts from the arc's current angle, so a new value continues smoothly
        // from wherever the arc is. A target of 0 uses a duration of 0 and jumps at once.
        animationStart = animatedAngle;
        animateProgress(animationStart, progress * angleScale, progress==0?0:1000);
    }

    /**
     * angleScale depends on the current sweepAngle, so it must be recomputed here after sweepAngle
     * changes. A max of 0 passes the check and makes the float division infinite.
     */
    public void setMaxProgress(float max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.maxProgress = max;
        angleScale = sweepAngle / max;
    }
}
