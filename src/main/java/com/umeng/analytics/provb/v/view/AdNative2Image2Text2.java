/*
 * Lays out a native ad variant in one RelativeLayout. A 64dp logo sits at the top left, a one-line
 * title and a two-line description sit between it and a 30dp "x" at the top right, and below the
 * logo is a full-width area where a 180dp picture and a MediaView share one position. The picture
 * starts GONE, so the MediaView alone occupies that area until the caller shows bigImage. Ids come
 * from ResourceFinder by name and are resolved again by the layout rules and the AQuery setters.
 * The logo is visible from the start, so setLogoImage only loads into it.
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
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.qq.e.ads.nativ.MediaView;

import java.util.List;

/**
 * 1张小图+3行文字+1张大图
 */

@Deprecated
public class AdNative2Image2Text2 extends RelativeLayout {

    /**
     * Set by initViews; any of these stays null if a lookup threw earlier, which the text setters
     * guard against.
     */
    public TextView titleText, descText, closeButton;
    public ImageView bigImage, logoImage;
    /**
     * Created last and rooted at this view; null after a failed initViews, in which case the image
     * setters fail inside their own try blocks.
     */
    public AQuery query;
    public MediaView mediaView;

    public AdNative2Image2Text2(Context context) {
        super(context);
        // Lookup exceptions are printed and swallowed, so construction never fails but the layout
        // may be incomplete.
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AdNative2Image2Text2(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AdNative2Image2Text2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs API 21; the annotation only suppresses the lint warning.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdNative2Image2Text2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initViews() throws IllegalAccessException, NoSuchFieldException {
        // Created first because the title, description, picture and MediaView all position
        // themselves against this id. No scale type is set, so ImageView's default FIT_CENTER
        // applies.
        logoImage = new ImageView(getContext());
        logoImage.setId(ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_img", "id"));
        // 10dp, used for the logo's margins and the side and bottom insets of the media area.
        int margin = dp2px(getContext(), 10);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp2px(getContext(), 64), dp2px(getContext(), 64));
        lp.setMargins(margin, margin, margin, margin);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(logoImage, lp);


        closeButton = new TextView(getContext());
        closeButton.setId(ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_btn", "id"));
        closeButton.setTextColor(Color.GRAY);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        closeButton.setText("x");
        closeButton.setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            closeButton.setBackground(getDrawable());
        } else {
            closeButton.setBackgroundDrawable(getDrawable());
        }
        // A 30dp square with an 18sp glyph, pinned to the top right corner with no margin.
        int size = dp2px(getContext(), 30);
        lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(closeButton, lp);


        titleText = new TextView(getContext());
        titleText.setId(ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_title", "id"));
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_TOP, ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_img", "id"));
        lp.addRule(RelativeLayout.RIGHT_OF, ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_img", "id"));
        // Bounded by the logo on the left and the "x" on the right, so one line of title ends in
        // an ellipsis before the button.
        lp.addRule(RelativeLayout.LEFT_OF, ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_btn", "id"));
        lp.setMargins(0, dp2px(getContext(), 5), 0, 0);
        addView(titleText, lp);


        descText = new TextView(getContext());
        descText.setId(ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_desc", "id"));
        descText.setTextColor(Color.GRAY);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        descText.setMaxLines(2);
        descText.setEllipsize(TextUtils.TruncateAt.END);
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_LEFT, ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_title", "id"));
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_img", "id"));
        // Aligned to the title's left and the logo's bottom and stopped at the "x", so title and
        // description together span the logo's 64dp height, with a 5dp gap at the bottom.
        lp.addRule(RelativeLayout.LEFT_OF, ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_btn", "id"));
        lp.setMargins(0, 0, 0, dp2px(getContext(), 5));
        addView(descText, lp);


        bigImage = new ImageView(getContext());
        bigImage.setId(ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_img2", "id"));
        bigImage.setMinimumHeight(dp2px(getContext(), 180));
        bigImage.setScaleType(ImageView.ScaleType.FIT_XY);
         // Full width and fixed at 180dp; BELOW includes the logo's 10dp bottom margin, which
         // gives the gap above, and it is inset 10dp on the left, right and bottom.
         lp = new LayoutParams(-1, -2);
        lp.addRule(RelativeLayout.BELOW, ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_img", "id"));
        lp.setMargins(margin, 0, margin, margin);
        lp.height = dp2px(getContext(), 180);
        addView(bigImage, lp);
        // GONE takes no space, and setMediaImage's callback drops any bitmap while the picture
        // stays hidden.
        bigImage.setVisibility(View.GONE);

        mediaView = new MediaView(getContext());
        mediaView.setId(ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_gdt_media", "id"));
        lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same anchor and margins as the picture, so both occupy one spot; added later, the
        // MediaView draws over the picture when both are shown.
        lp.addRule(RelativeLayout.BELOW, ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_img", "id"));
        lp.setMargins(margin, 0, margin, margin);
        addView(mediaView, lp);

        query = new AQuery(this);
    }

    /**
     * Transparent oval sized for the smaller 30dp button.
     */
    private GradientDrawable getDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor("#00000000"));
        drawable.setCornerRadius(dp2px(getContext(), 15));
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
     * Fetches into the picture with file caching only and does not change visibility, so the image
     * appears only once bigImage is made visible.
     */
    public void setBigImage(String imageUrl) {
        try {
            query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage
                    , "n2_t2_img2", "id")).image(imageUrl, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMediaImage(String imageUrl) {
        //网络图片仅在大图可见时显示
        try {
            query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage
                    , "n2_t2_img2", "id"))
                    .image(imageUrl, false, true, 0, 0, new BitmapAjaxCallback() {
                        @Override
                        public final void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                            if(iv.getVisibility() == View.VISIBLE) {
                                iv.setImageBitmap(bm);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the bitmap into the logo; no visibility change is needed because the logo starts
     * visible.
     */
    public void setLogoImage(Bitmap bitmap) {
        try {
            query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage
                    , "n2_t2_img", "id")).image(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * URL form of the logo load, with memory caching off and file caching on.
     */
    public void setLogoImage(String imageUrl) {
        try {
            query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage
                    , "n2_t2_img", "id")).image(imageUrl, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest integer: 30dp at density 3.0 gives 90 + 0.5,
     * which truncates to 90 px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
