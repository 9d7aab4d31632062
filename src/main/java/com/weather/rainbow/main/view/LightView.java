package com.weather.rainbow.main.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Draws a diagonal highlight gradient as a mask in an offscreen layer. When srcBitmap is set, it
 * is composited over the mask with DST_ATOP. The mask is rebuilt on every size change, and offsetX
 * sets how far it is shifted horizontally when drawn.
 */
public class LightView extends View {

    private Bitmap maskBitmap;
    private Bitmap srcBitmap;
    /**
     * Colour of the gradient's middle stop. It is read only when the mask is built, so a change
     * takes effect at the next size change.
     */
    int highlightColor = 0xffffffff;
    private Paint gradientPaint;
    private PorterDuffXfermode xfermode;
    private Paint bitmapPaint;
    /**
     * Horizontal position at which the mask bitmap is drawn. At -width the mask sits entirely to
     * the left of the view.
     */
    private float offsetX;


    public LightView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * The gradient runs from the top-left corner to the bottom-right corner. It is faint white up
     * to 20%, peaks at highlightColor at 50%, and is faint again from 80%. CLAMP keeps it faint
     * beyond the ends. For a 200x100 view the peak falls at (100,50). Bitmap.createBitmap rejects
     * a zero width or height, so this expects a non-empty size.
     */
    private void buildMask() {
        LinearGradient linearGradient = new LinearGradient(0, 0,
                getWidth(), getHeight(),
                new int[]{0x22ffffff, highlightColor, 0x22ffffff},
                new float[]{0.2f, 0.5f, 0.8f}, Shader.TileMode.CLAMP);
        gradientPaint.setShader(linearGradient);
        maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskBitmap);
        canvas.drawRect(0, 0, getWidth(), getHeight(), gradientPaint);
    }


    private void initPaints() {
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setDither(true);
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setColor(0xffffffff);
        gradientPaint.setFilterBitmap(true);

        // With DST_ATOP, the output alpha follows srcBitmap and the mask colour shows through
        // where the mask is opaque, so the highlight takes the source image's shape.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);

    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
    }


    public Bitmap getSrcBitmap() {
        return srcBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // saveLayer gives the blend its own offscreen buffer, so DST_ATOP combines only the mask
        // and srcBitmap, not whatever lies beneath the view.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), bitmapPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(maskBitmap,
                offsetX, 0, bitmapPaint);
        if (srcBitmap != null) {
            bitmapPaint.setXfermode(xfermode);
            canvas.drawBitmap(srcBitmap, 0, 0, bitmapPaint);
            // The xfermode is cleared right after use, so the mask draw on the next frame uses
            // normal blending.
            bitmapPaint.setXfermode(null);
        }
        // restoreToCount merges the blended layer back onto the view's canvas.
        canvas.restoreToCount(saved);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The mask is rebuilt here because it is sized to the view. offsetX is then reset to -w,
        // which puts the mask fully left of the view.
        buildMask();
        offsetX = -w;
    }

    public LightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }
}
