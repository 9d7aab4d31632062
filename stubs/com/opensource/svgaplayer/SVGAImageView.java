// Stand-in for SVGAPlayer (com.opensource.svgaplayer): the view that plays an animation (nothing
// to play here).
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean animating;

    public boolean isAnimating() {
        return animating;
    }

    /** How many times the animation plays (0: until stopped); nothing is played here. */
    public void setLoops(int loops) {
    }

    public void startAnimation() {
        animating = true;
    }

    public void stopAnimation() {
        animating = false;
    }

    /** Shows the given frame, and plays on from it if andPlay. */
    public void stepToFrame(int frame, boolean andPlay) {
        animating = andPlay;
    }
}
