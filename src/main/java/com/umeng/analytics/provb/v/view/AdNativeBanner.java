/*
 * Builds a banner ad in code on a RelativeLayout. It has an optional full-size background image, a
 * square icon on the left with a scrolling title aligned to its top and a scrolling description
 * aligned to its bottom, a small round close button at the top-right, and a logo at the
 * bottom-right. Views are found by names resolved through ResourceFinder, and the title and
 * description are placed relative to the icon's id, so the icon must keep that id. Everything
 * except the close button starts hidden, and each setter reveals the view it fills. setHeight
 * rescales the icon and both text sizes to the banner height it is given.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ad.util.ReportUtil;
import com.androidquery.AQuery;

import java.util.List;

public class AdNativeBanner extends RelativeLayout {

    public TextView descText;
    public ImageView iconImage;
    public ImageView logoImage;
    public TextView titleText;
    public TextView closeButton;
    public ImageView bigImage;
    public AQuery query;

    /**
     * Banner height in pixels as last passed to setHeight; 0 until then.
     */
    public int height;

    /**
     * Each constructor only prints an initViews failure, which can leave later fields, including
     * query, null.
     */
    public AdNativeBanner(Context context) {
        super(context);
        try{initViews();}catch (Exception e){e.printStackTrace();}
    }

    public AdNativeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        try{initViews();}catch (Exception e){e.printStackTrace();}
    }

    public AdNativeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try{initViews();}catch (Exception e){e.printStackTrace();}
    }

    @TargetApi(value = 21)
    public AdNativeBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        try{initViews();}catch (Exception e){e.printStackTrace();}
    }

    /**
     * Same rounding as in the other views: for example, 40dp at density 1.5 is 60 + 0.5, which
     * truncates to 60 pixels.
     */
    public static int dpToPx(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }


    public final void initViews() throws IllegalAccessException, NoSuchFieldException {

        // Added first, so it is drawn beneath every later child. FIT_START pins the scaled image
        // to the top-left.
        bigImage = new ImageView(getContext());
        bigImage.setId(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n3_img1", "id"));
        bigImage.setScaleType(ImageView.ScaleType.FIT_START);
        RelativeLayout.LayoutParams bigImageParams = new LayoutParams(-1, -1);
        this.addView(bigImage, bigImageParams);
        bigImage.setVisibility(GONE);

        iconImage = new ImageView(getContext());
        iconImage.setId(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n1_t2_img", "id"));
        iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
        int padding = dpToPx(getContext(), 10);
        // Fixed at 40dp square with a 10dp left margin until setHeight resizes it.
        RelativeLayout.LayoutParams imageParams = new LayoutParams(dpToPx(getContext(), 40), dpToPx(getContext(), 40));
        imageParams.leftMargin = padding;
        imageParams.addRule(CENTER_VERTICAL);
        imageParams.addRule(ALIGN_PARENT_LEFT);
        this.addView(iconImage, imageParams);
        iconImage.setVisibility(INVISIBLE);

        closeButton = new TextView(getContext());
        closeButton.setId(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n1_t2_btn", "id"));
        closeButton.setTextColor(Color.parseColor("#99ffffff"));
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        closeButton.setText("✕");
        closeButton.setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            closeButton.setBackground(getDrawable());
        } else {
            closeButton.setBackgroundDrawable(getDrawable());
        }

        // The button is an 18dp square, and the 4dp value serves only as its top and right margin.
        int btnW = dpToPx(getContext(), 18);
        int btnH = dpToPx(getContext(), 4);
        RelativeLayout.LayoutParams btnParams = new LayoutParams(btnW, btnW);
        btnParams.setMargins(0, btnH, btnH, 0);
        btnParams.addRule(ALIGN_PARENT_TOP);
        btnParams.addRule(ALIGN_PARENT_RIGHT);
        this.addView(closeButton, btnParams);

        titleText = new TextView(getContext());
        titleText.setId(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n1_t2_title", "id"));
        titleText.setTextColor(Color.parseColor("#FFFFFFFF"));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // A single line, a marquee and a repeat limit of -1 make long text scroll without end. The
        // marquee runs only while the view is selected, which setTitle turns on.
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleText.setMarqueeRepeatLimit(-1);
        titleText.setHorizontallyScrolling(true);
        RelativeLayout.LayoutParams titleParams = new LayoutParams(-2, -2);
        // The icon is centered vertically, so aligning the title to its top and the description to
        // its bottom places the two lines at the icon's upper and lower edges.
        titleParams.addRule(ALIGN_TOP, ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n1_t2_img", "id"));
        titleParams.addRule(RIGHT_OF, ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n1_t2_img", "id"));
        titleParams.setMargins(padding, 0, padding, 0);
        addView(titleText, titleParams);
        titleText.setVisibility(INVISIBLE);

        descText = new TextView(getContext());
        descText.setId(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n1_t2_desc", "id"));
        descText.setTextColor(Color.parseColor("#FFFFFFFF"));
        descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        descText.setSingleLine(true);
        descText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        descText.setMarqueeRepeatLimit(-1);
        descText.setHorizontallyScrolling(true);
        RelativeLayout.LayoutParams descParams = new LayoutParams(-2, -2);
        descParams.addRule(RelativeLayout.RIGHT_OF, ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n1_t2_img", "id"));
        descParams.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n1_t2_img", "id"));
        descParams.setMargins(padding, 0, padding, 0);
        this.addView(descText, descParams);
        descText.setVisibility(INVISIBLE);


        // Keeps WRAP_CONTENT size unless the Bitmap overload of setLogoImage gives it a fixed
        // size.
        logoImage = new ImageView(getContext());
        logoImage.setId(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n2_t2_img", "id"));
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(-2, -2);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.addView(logoImage, logoParams);
        logoImage.setVisibility(INVISIBLE);
        query = new AQuery(this);

    }

    /**
     * A half-transparent black oval behind the 18dp close glyph.
     */
    private GradientDrawable getDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor("#80000000"));
        drawable.setCornerRadius(dpToPx(getContext(), 9));
        return drawable;
    }

    /**
     * Selecting the view after setting the text starts the marquee; without setSelected(true),
     * long titles would only be cut off.
     */
    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
            titleText.setVisibility(VISIBLE);
            titleText.setSelected(true);
        }
    }

    /**
     * Only the first entry is used, as the icon. An empty or null list throws, which is caught and
     * printed, and the icon stays invisible.
     */
    public void setImages(List<String> imageList){
        try {
            query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n1_t2_img", "id")).image(imageList.get(0), false, true);
            if (this.iconImage != null) {
                this.iconImage.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setHeight later overwrites this size, so call it after setHeight for the value to last.
     */
    public void setTitleFontSize(float size) {
        if (titleText != null) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * Color.parseColor throws on strings it cannot parse. The empty catch then leaves the current
     * color unchanged.
     */
    public void setTitleColor(String color) {
        if (titleText != null) {
            try {
                titleText.setTextColor(Color.parseColor(color));
            } catch (Exception e) {
            }
        }
    }

    public void setSubtitleColor(String color) {
        if (descText != null) {
            try {
                descText.setTextColor(Color.parseColor(color));
            } catch (Exception e) {
            }
        }
    }

    public void setSubtitleFontSize(float size) {
        if (descText != null) {
            descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * Shows the description and selects it, which starts its marquee the same way setTitle does
     * for the title.
     */
    public void setText(String text) {
        if (descText != null) {
            descText.setText(text);
            descText.setVisibility(VISIBLE);
            descText.setSelected(true);
        }
    }

    /**
     * Loads a drawable resource id into the background image slot and shows it.
     */
    public void setBigImage(int resID) {
        try {
            query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n3_img1", "id")).image(resID);
            if (bigImage != null) {
                bigImage.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the URL into the background slot with the file cache only, and shows the slot at
     * once.
     */
    public void setBigImage(String url) {
        try {
            query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n3_img1", "id")).image(url, false, true);
            if (bigImage != null) {
                bigImage.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMediaImage(String url) {

    }

    public void setLogoImage(String logo){
        try {
            query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n2_t2_img", "id")).image(logo, false, true);
            if (logoImage != null) {
                logoImage.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Besides showing the bitmap, this fixes the logo to equal width and height from
     * ReportUtil.dpToPx(..., 20). The URL overload keeps WRAP_CONTENT.
     */
    public void setLogoImage(Bitmap bitmap){
        try {
            query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n2_t2_img", "id")).image(bitmap);
            if (logoImage != null) {
                logoImage.setVisibility(VISIBLE);
                RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) logoImage.getLayoutParams();
                logoParams.height = logoParams.width = ReportUtil.dpToPx(getContext(),20);
                logoImage.setLayoutParams(logoParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 框体高度
    public void setHeight(int height) {
        // The height is in pixels. The icon becomes a square of height minus 10dp, and the text
        // sizes scale by height / 50dp. For example, at density 2 a height of 120px gives a 100px
        // icon and a ratio of 120 / 100 = 1.2, so the title becomes 18sp and the description
        // 15.6sp. No null checks here, so this throws if initViews failed.
        this.height = height;

        RelativeLayout.LayoutParams iconImageParams = (RelativeLayout.LayoutParams) iconImage.getLayoutParams();
        iconImageParams.width = height - dpToPx(getContext(),10);
        iconImageParams.height = height - dpToPx(getContext(),10);
        iconImage.setLayoutParams(iconImageParams);

        float ratio = (float)this.height / (float)dpToPx(getContext(), 50);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ratio * 15);//default 15
        descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ratio * 13);//default 13
    }

}
