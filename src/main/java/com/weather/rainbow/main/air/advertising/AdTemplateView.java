/*
 * A frame layout that fills itself with layout_ad_view from every constructor, so it works when
 * created in code and when inflated from XML.
 */
package com.weather.rainbow.main.air.advertising;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.rainbow.R;

public class AdTemplateView extends FrameLayout {

  public AdTemplateView(@NonNull Context context) {
    super(context);

    inflateLayout(context);
  }

  public AdTemplateView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    inflateLayout(context);
  }

  public AdTemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inflateLayout(context);
  }

  public final void inflateLayout(Context context) {
    // Passing this as root attaches the inflated views directly as children of this frame.
    inflate(context, R.layout.layout_ad_view, this);
  }
}
