/*
 * Builds a native ad row entirely in code. It has a 64dp square image at the top left, a one-line
 * title and a two-line description to its right, a 40dp "x" text view at the right edge, and a
 * logo that stays hidden until one is set. Each child gets an id resolved by name through
 * ResourceFinder. The RelativeLayout rules and the AQuery setters resolve the same names again, so
 * each name must resolve to the same id on every call. Every constructor runs initViews, so
 * callers only create the view and then call the setters.
 */
package com.umeng.analytics.provb.v.view;

import ads.sdk.core.util.res.ResourceFinder;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.util.List;

/**
 * 1张小图+2行文字
 *
 */

public class AdNative1Image2Text extends RelativeLayout {

    /**
     * Assigned by initViews; any of these stays null if initViews threw before reaching it, which
     * is why setTitle and setText check for null.
     */
    public TextView titleText, descText, closeButton;
    public ImageView bigImage , logoImage;
    /**
     * Created last and rooted at this view, so its id lookups search these children; it stays null
     * if an earlier step threw, and the image setters then fail inside their own try blocks.
     */
    public AQuery query;

    public AdNative1Image2Text(Context context) {
        super(context);
        // Exceptions from the id lookups are printed and swallowed, so the view still exists but
        // may hold only the children created before the failure.
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AdNative1Image2Text(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AdNative1Image2Text(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The four-argument superclass constructor needs API 21; the annotation only quiets the lint
     * check, so callers on older devices must not use this form.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdNative1Image2Text(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters: the image and the "x" get their ids before the title's rules refer to
     * them, and the title before the description aligns to it. A second call would add a second
     * set of children carrying the same ids.
     */
    public final void initViews() throws IllegalAccessException, NoSuchFieldException {
        bigImage = new ImageView(getContext());
        bigImage.setId(ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n1_t2_img", "id"));
        // FIT_XY stretches any image to the full 64dp square, ignoring its aspect ratio.
        bigImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // 10dp, reused as the image's four margins and the description's right margin; at density
        // 3.0 this is 30 px.
        int margin = dp2px(getContext(), 10);
        RelativeLayout.LayoutParams lp = new LayoutParams(dp2px(getContext(), 64), dp2px(getContext(), 64));
        lp.setMargins(margin, margin, margin, margin);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(bigImage, lp);


        closeButton = new TextView(getContext());
        closeButton.setId(ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n1_t2_btn", "id"));
        closeButton.setTextColor(Color.GRAY);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        closeButton.setText("x");
        closeButton.setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // setBackground exists only from API 16, so older devices take setBackgroundDrawable;
            // each branch builds its own drawable.
            closeButton.setBackground(getDrawable());
        } else {
            closeButton.setBackgroundDrawable(getDrawable());
        }
        int size = dp2px(getContext(), 40);
        lp = new LayoutParams(size, size);
        lp.setMargins(0, 0, 0, 0);
        // Only a right rule is set, so the "x" also sits at the top edge by RelativeLayout's
        // default, touching the corner with zero margins.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(closeButton, lp);


        titleText = new TextView(getContext());
        titleText.setId(ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n1_t2_title", "id"));
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_TOP, ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n1_t2_img", "id"));
        lp.addRule(RelativeLayout.RIGHT_OF, ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n1_t2_img", "id"));
        // Bounded by the image on the left and the "x" on the right, so a long title ends in an
        // ellipsis instead of running under the button.
        lp.addRule(RelativeLayout.LEFT_OF, ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n1_t2_btn", "id"));
        lp.setMargins(0, dp2px(getContext(), 1), 0, 0);
        addView(titleText, lp);


        descText = new TextView(getContext());
        descText.setId(ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n1_t2_desc", "id"));
        descText.setTextColor(Color.GRAY);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        descText.setMaxLines(2);
        descText.setEllipsize(TextUtils.TruncateAt.END);
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_LEFT, ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n1_t2_title", "id"));
        // With the title aligned to the image's top and this text to its bottom, the two rows
        // together span the image's 64dp height.
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n1_t2_img", "id"));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.setMargins(0, 0, margin, dp2px(getContext(), 2));
        addView(descText, lp);

        logoImage = new ImageView(getContext());
        logoImage.setId(ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_img", "id"));
        logoImage.setScaleType(ImageView.ScaleType.FIT_XY);
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_BOTTOM, ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n1_t2_img", "id"));
        lp.addRule(ALIGN_PARENT_RIGHT);
        // A negative bottom margin combined with ALIGN_BOTTOM pushes the logo down, so its bottom
        // edge sits 10dp below the image's bottom.
        lp.setMargins(0, 0, 0, -dp2px(getContext(), 10));
        addView(logoImage, lp);
        // Kept invisible until one of the setLogoImage overloads shows it.
        logoImage.setVisibility(View.INVISIBLE);

        query = new AQuery(this);
    }

    /**
     * Fully transparent oval (alpha 00), so only the "x" glyph is drawn.
     */
    private GradientDrawable getDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor("#00000000"));
        drawable.setCornerRadius(dp2px(getContext(), 20));
        return drawable;
    }

    public void setTitle(String text) {
        if (titleText != null) titleText.setText(text);
    }

    public void setText(String text) {
        if (descText != null) descText.setText(text);
    }

    public void setImages(List<String> imageUrls) {
    }

    /**
     * Resolves the image's id again and has AQuery fetch the URL into it asynchronously, with
     * memory caching off and file caching on; any exception is printed and ignored.
     */
    public void setBigImage(String imageUrl) {
        try {
            query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage
                    , "n1_t2_img", "id")).image(imageUrl, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMediaImage(String imageUrl) {

    }

    public void setLogoImage(Bitmap bitmap) {
        try {
            query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage
                    , "n2_t2_img", "id")).image(bitmap);
            // The logo is shown only when the load call returns without throwing.
            if (logoImage != null) logoImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the Bitmap overload, but AQuery downloads the URL with the same cache flags as
     * setBigImage.
     */
    public void setLogoImage(String imageUrl) {
        try {
            query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage
                    , "n2_t2_img", "id")).image(imageUrl, false, true);
            if (logoImage != null) logoImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts dp to pixels and rounds to the nearest integer: 10dp at density 2.75 gives 27.5 +
     * 0.5 = 28 px. Negative inputs would truncate toward zero instead, so the logo margin negates
     * a positive result.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
