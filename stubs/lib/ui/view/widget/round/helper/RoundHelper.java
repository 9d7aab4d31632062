// Stand-in for the round-corner helper of the lib.ui widget library: the paints and the rect a
// view uses to clip itself to rounded corners (radius 8dp; the content layer is drawn SRC_IN
// over the rounded mask).
package lib.ui.view.widget.round.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

public class RoundHelper {
    public RectF rect = new RectF();
    public Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float radius;

    public RoundHelper(View view, Context context) {
        radius = 8 * context.getResources().getDisplayMetrics().density;
        maskPaint.setColor(Color.WHITE);
        layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        view.setWillNotDraw(false);
    }
}
