/*
 * Builds a native ad card in code. It is a vertical column with a two-line description, then a row
 * of up to three equal-width images with a logo laid over the row's bottom-right corner, then a
 * title bar holding a rounded flag label and the title. A 40dp close button is pinned to the
 * card's bottom-right corner. Each child gets an id resolved by name through ResourceFinder, and
 * the setters later find the same views again by those names through the AQuery instance built at
 * the end of initViews. Images start GONE and the logo INVISIBLE, so they appear only after
 * setImages or setLogoImage fills them.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.util.List;

public class AdNative3Image extends FrameLayout {

    public TextView descText;
    public ImageView logoImage;
    public TextView titleText;
    public TextView flagText;
    public TextView closeButton;
    /**
     * The three image slots stay hidden until setImages reaches their position in the list.
     */
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;
    /**
     * Bound to this view, so each query.id(...) lookup searches this card's own children by id.
     */
    public AQuery query;

    /**
     * Every constructor runs initViews and only prints any exception, so a failure partway leaves
     * later fields null. For example, if it fails before the last line, query stays null.
     */
    public AdNative3Image(Context context) {
        super(context);
        try{initViews();}catch (Exception e){e.printStackTrace();}
    }

    public AdNative3Image(Context context, AttributeSet attrs) {
        super(context, attrs);
        try{initViews();}catch (Exception e){e.printStackTrace();}
    }

    public AdNative3Image(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try{initViews();}catch (Exception e){e.printStackTrace();}
    }

    @TargetApi(value = 21)
    public AdNative3Image(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        try{initViews();}catch (Exception e){e.printStackTrace();}
    }

    /**
     * Multiplies by the screen density and adds 0.5 before truncating, which rounds to the nearest
     * pixel. For example, 13dp at density 2.75 gives 35.75 + 0.5 = 36.25, which becomes 36.
     */
    public static int dpToPx(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    /**
     * Each call appends a full new set of children to this view, so it is meant to run once, from
     * a constructor.
     */
    public final void initViews() throws IllegalAccessException, NoSuchFieldException {
        int padding = dpToPx(getContext(), 13);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding,padding,padding,padding);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the column is full width and only as
        // tall as its content.
        this.addView(root, new FrameLayout.LayoutParams(-1,-2));

        descText = new TextView(getContext());
        descText.setId(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n3_desc", "id"));
        descText.setTextColor(Color.BLACK);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        descText.setMaxLines(2);
        descText.setEllipsize(TextUtils.TruncateAt.END);
        // Weight 1 in the vertical column lets the description take any extra height when the card
        // is made taller than its content.
        LinearLayout.LayoutParams descParam = new LinearLayout.LayoutParams(-1, -2, 1);
        root.addView(descText, descParam);

        RelativeLayout imageBox = new RelativeLayout(getContext());
        LinearLayout.LayoutParams imageBoxParams = new LinearLayout.LayoutParams(-1, -2);
        root.addView(imageBox,imageBoxParams);

        LinearLayout imageContainer = new LinearLayout(getContext());
        // This id is also the anchor of the logo's ALIGN_BOTTOM rule below, so renaming it here
        // means changing that rule too.
        imageContainer.setId(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n1_t2_flg", "id"));
        RelativeLayout.LayoutParams imageContainerParams = new RelativeLayout.LayoutParams(-1, -2);
        imageContainerParams.topMargin = dpToPx(getContext(), 6);
        imageBox.addView(imageContainer, imageContainerParams);
        // With weightSum fixed at 3 and each image weighted 1 at zero width, every slot gets a
        // third of the row whatever the image count. With only one image set, it fills the left
        // third and the rest stays empty.
        imageContainer.setWeightSum(3);
        imageContainer.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams imageParam=new LinearLayout.LayoutParams(0, -1,1);
        image1 = new ImageView(getContext());
        image1.setId(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n3_img1", "id"));
        image1.setAdjustViewBounds(true);
        image1.setScaleType(ImageView.ScaleType.FIT_XY);
        imageContainer.addView(image1, imageParam);
        image1.setVisibility(GONE);

        LinearLayout.LayoutParams image2Param = new LinearLayout.LayoutParams(0, -1,1);
        image2 = new ImageView(getContext());
        image2.setId(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n3_img2", "id"));
        image2.setAdjustViewBounds(true);
        image2.setScaleType(ImageView.ScaleType.FIT_XY);
        imageContainer.addView(image2, image2Param);
        image2.setVisibility(GONE);

        LinearLayout.LayoutParams image3Param=new LinearLayout.LayoutParams(0, -1, 1);
        image3 = new ImageView(getContext());
        image3.setId(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n3_img3", "id"));
        image3.setAdjustViewBounds(true);
        image3.setScaleType(ImageView.ScaleType.FIT_XY);
        imageContainer.addView(image3, image3Param);
        image3.setVisibility(GONE);

        logoImage = new ImageView(getContext());
        logoImage.setId(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n2_t2_img", "id"));
        logoImage.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(-2, -2);
        logoParams.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n1_t2_flg", "id"));
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageBox.addView(logoImage,logoParams);
        // The logo stays hidden until a setLogoImage overload loads it.
        logoImage.setVisibility(INVISIBLE);

        LinearLayout titleBar = new LinearLayout(getContext());
        LinearLayout.LayoutParams titleBarParams = new LinearLayout.LayoutParams(-1, -2);
        titleBarParams.topMargin = dpToPx(getContext(), 5);
        titleBarParams.gravity = Gravity.TOP;
        root.addView(titleBar, titleBarParams);

        flagText = new TextView(getContext());
        flagText.setId(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n3_flg", "id"));
        flagText.setTextColor(Color.parseColor("#FFFFFFFF"));
        flagText.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
        flagText.setText("广告");
        flagText.setGravity(Gravity.CENTER);
        flagText.setPadding(dpToPx(getContext(), 6), 0, dpToPx(getContext(), 6), 0);
        // setBackground exists only from API 16, so older devices take the older
        // setBackgroundDrawable call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            flagText.setBackground(getFlagDrawable());
        } else {
            flagText.setBackgroundDrawable(getFlagDrawable());
        }
        titleBar.addView(flagText, new LinearLayout.LayoutParams(-2, -2));

        titleText = new TextView(getContext());
        titleText.setId(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n3_title", "id"));
        titleText.setTextColor(Color.DKGRAY);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleText.setText("");
        titleText.setPadding(dpToPx(getContext(), 10), 0, dpToPx(getContext(), 10), 0);
        // Weight 1 gives the title the bar's width left over after the wrap-content flag label.
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(-1, -2, 1);
        titleBar.addView(titleText, titleParam);


        closeButton = new TextView(getContext());
        closeButton.setId(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n3_btn", "id"));
        closeButton.setTextColor(Color.GRAY);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        closeButton.setText("x");
        closeButton.setGravity(Gravity.CENTER);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            closeButton.setBackground(getDrawable());
        } else {
            closeButton.setBackgroundDrawable(getDrawable());
        }
        // The close button is added to this FrameLayout, not to the column, so it overlays the
        // card's bottom-right corner instead of taking space in the title bar.
        int buttonSize = dpToPx(getContext(), 40);
        FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
        btnParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        this.addView(closeButton, btnParams);

        // Created last. If initViews throws before this, query stays null, and the image setters
        // fail inside their try blocks and only print the error.
        query = new AQuery(this);

    }

    /**
     * A fully transparent oval, so the close button shows only its gray "x" glyph.
     */
    private GradientDrawable getDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor("#00000000"));
        drawable.setCornerRadius(dpToPx(getContext(), 20));
        return drawable;
    }

    private GradientDrawable getFlagDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Half-transparent black behind the white flag text, with 2dp rounded corners.
        drawable.setColor(Color.parseColor("#80000000"));
        drawable.setCornerRadius(dpToPx(getContext(), 2));
        return drawable;
    }

    /**
     * The null check covers a constructor whose initViews failed before the view was created.
     */
    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setText(String text) {
        if (descText != null) {
            descText.setText(text);
        }
    }

    public void setBigImage(String url) {

    }

    /**
     * Fills the slots in list order; entries past the third are ignored. An empty or null list
     * throws at get(0), which is caught and printed, so every slot stays hidden. AQuery's
     * image(url, false, true) skips the memory cache and uses the file cache. For example, two
     * URLs make image1 and image2 visible, while image3 stays GONE.
     */
    public void setImages(List<String> imageList){
        try {
            query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n3_img1", "id")).image(imageList.get(0), false, true);
            // The slot is shown as soon as the load is requested, before the bitmap arrives.
            image1.setVisibility(VISIBLE);
            if(imageList.size() >1 ){
                query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n3_img2", "id")).image(imageList.get(1), false, true);
                image2.setVisibility(VISIBLE);
            }
            if(imageList.size() >2){
                query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n3_img3", "id")).image(imageList.get(2), false, true);
                image3.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMediaImage(String url) {

    }

    /**
     * The logo is shown once the request is made, whether or not the download later succeeds.
     */
    public void setLogoImage(String url){
        try {
            query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n2_t2_img", "id")).image(url, false, true);
            if (logoImage != null) {
                logoImage.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Unlike the URL overload, the bitmap is set directly with no download.
     */
    public void setLogoImage(Bitmap bitmap){
        try {
            query.id(ResourceFinder.from(getContext()).getIdentifier(ResourceFinder.defPackage, "n2_t2_img", "id")).image(bitmap);
            if (logoImage != null) {
                logoImage.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
