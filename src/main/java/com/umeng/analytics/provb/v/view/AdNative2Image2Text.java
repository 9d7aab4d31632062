/*
 * Builds a card-style native ad inside a FrameLayout. A padded vertical column stacks a two-line
 * description, a media area, and a row holding a shaded ad label and the title. A 40dp "x" is
 * pinned to the card's bottom right, on top of the column. The media area layers a MediaView over
 * a RelativeLayout that holds a 180dp picture with a logo at its bottom right. Ids come from
 * ResourceFinder by name and are resolved again by the rules and the AQuery setters. The picture
 * and logo start invisible: setLogoImage shows the logo, but nothing here shows the picture, so
 * the caller must make bigImage visible.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.qq.e.ads.nativ.MediaView;

import java.util.List;

/**
 * 大图+两行文字
 *
 */

public class AdNative2Image2Text extends FrameLayout {

    /**
     * Assigned by initViews and public for callers; any of these stays null if an id lookup threw
     * first, hence the null checks in setTitle and setText.
     */
    public TextView titleText, descText, flagText , closeButton;
    public MediaView mediaView;
    public ImageView bigImage , logoImage;
    /**
     * Rooted at this view and created last, so it exists only if every earlier step succeeded; the
     * image setters catch the failure otherwise.
     */
    public AQuery query;

    public AdNative2Image2Text(Context context) {
        super(context);
        // A failed lookup is printed and swallowed, leaving a partly built card instead of a
        // crash.
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AdNative2Image2Text(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AdNative2Image2Text(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires API 21; the annotation silences lint but does not guard the call.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdNative2Image2Text(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initViews() throws IllegalAccessException, NoSuchFieldException {
        // 13dp padding on every side of the column; at density 2.0 that is 26 px.
        int padding = dp2px(getContext(),13);
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(padding,padding,padding,padding);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the column spans the card's width and sizes
        // its height to its content.
        addView(container , new FrameLayout.LayoutParams(-1,-2));

        descText = new TextView(getContext());
        descText.setId(ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_desc", "id"));
        descText.setTextColor(Color.BLACK);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        descText.setMaxLines(2);
        descText.setEllipsize(TextUtils.TruncateAt.END);
        // Full width, at most two lines ending in an ellipsis, with weight 1 in the vertical
        // column.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2,1.0f);
        container.addView(descText, lp);

        // Holds the image layer and the MediaView in the same space; the MediaView is added later,
        // so it draws on top wherever both have content.
        FrameLayout mediaLayout = new FrameLayout(getContext());
        lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = dp2px(getContext(),6);
        container.addView(mediaLayout, lp);

        RelativeLayout bigImageLayout = new RelativeLayout(getContext());
        mediaLayout.addView(bigImageLayout, new FrameLayout.LayoutParams(-1, -2));

        bigImage = new ImageView(getContext());
        bigImage.setId(ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_img2", "id"));
        // Setting 180dp as both the minimum and the layout height keeps the picture at that
        // height, while FIT_XY stretches the bitmap to the full width.
        bigImage.setMinimumHeight(dp2px(getContext(),180));
        bigImage.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(-1, -2);
        rlp.height = dp2px(getContext(),180);
        bigImageLayout.addView(bigImage, rlp);
        // INVISIBLE rather than GONE, so the 180dp space is reserved even before an image arrives;
        // setMediaImage's callback draws into it only after a caller makes it visible.
        bigImage.setVisibility(View.INVISIBLE);


        logoImage = new ImageView(getContext());
        logoImage.setId(ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_img", "id"));
        logoImage.setScaleType(ImageView.ScaleType.FIT_XY);
        rlp = new RelativeLayout.LayoutParams(-2,-2);
        // Both rules name the picture's id, which must already be set and belong to a sibling in
        // this RelativeLayout; together they place the logo at the picture's bottom right corner.
        rlp.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_img2", "id"));
        rlp.addRule(RelativeLayout.ALIGN_RIGHT, ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_img2", "id"));
        bigImageLayout.addView(logoImage, rlp);
        // Hidden until a setLogoImage overload shows it.
        logoImage.setVisibility(View.INVISIBLE);

        mediaView = new MediaView(getContext());
        mediaView.setId(ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_gdt_media", "id"));
        FrameLayout.LayoutParams mediaLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mediaLayout.addView(mediaView, mediaLp);

        // No orientation is set, so this row uses LinearLayout's horizontal default, with the
        // label first and then the title.
        LinearLayout flg_title_group = new LinearLayout(getContext());
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(-1, -2);
        flp.topMargin = dp2px(getContext(),5);
        flp.gravity = Gravity.TOP ;
        container.addView(flg_title_group, flp);

        flagText = new TextView(getContext());
        flagText.setId(ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_flg", "id"));
        flagText.setTextColor(Color.WHITE);
        flagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // Fixed Chinese label meaning advertisement, centred with 6dp side padding over the shaded
        // background.
        flagText.setText("广告");
        flagText.setGravity(Gravity.CENTER);
        flagText.setPadding(dp2px(getContext(),6) , 0 ,dp2px(getContext(),6) , 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            flagText.setBackground(getFlagDrawable());
        }else{
            flagText.setBackgroundDrawable(getFlagDrawable());
        }
        flg_title_group.addView(flagText,  new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleText = new TextView(getContext());
        titleText.setId(ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_title", "id"));
        titleText.setTextColor(Color.DKGRAY);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setText("");
        titleText.setPadding(dp2px(getContext(),10) , 0 ,dp2px(getContext(),10) , 0);
        // Weight 1 gives the title the row's remaining width after the label, with 10dp padding on
        // each side.
        lp = new LinearLayout.LayoutParams(-1, -2,1.0f);
        flg_title_group.addView(titleText, lp);

        closeButton = new TextView(getContext());
        closeButton.setId(ResourceFinder.from(getContext())
                .getIdentifier(ResourceFinder.defPackage, "n2_t2_btn", "id"));
        closeButton.setTextColor(Color.GRAY);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        closeButton.setText("x");
        closeButton.setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            closeButton.setBackground(getDrawable());
        }else{
            closeButton.setBackgroundDrawable(getDrawable());
        }
        int size = dp2px(getContext(), 40);
        flp = new FrameLayout.LayoutParams(size, size);
        // Added to the card rather than to the column, so it floats over the column's bottom right
        // corner, where the title row ends.
        flp.gravity = Gravity.BOTTOM|Gravity.RIGHT ;
        addView(closeButton, flp);
        query = new AQuery(this);
    }

    /**
     * Fully transparent oval behind the "x", so only the glyph shows.
     */
    private GradientDrawable getDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor("#00000000"));
        drawable.setCornerRadius(dp2px(getContext(), 20));
        return drawable;
    }

    /**
     * Rounded rectangle of black at alpha 0x80, about half opacity, behind the white label text.
     */
    private GradientDrawable getFlagDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor("#80000000"));
        drawable.setCornerRadius(dp2px(getContext(), 2));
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
     * Loads into the picture with memory caching off and file caching on. It changes no
     * visibility, so the picture stays hidden until the caller shows bigImage.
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

    public void setLogoImage(Bitmap bitmap) {
        try {
            query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage
                    , "n2_t2_img", "id")).image(bitmap);
            // The logo is made visible only if the load call itself did not throw.
            if (logoImage != null) logoImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
     * Converts dp to pixels, rounding to the nearest integer: 6dp at density 1.5 gives 9 + 0.5 =
     * 9.5, which truncates to 9 px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
