/*
 * A two-page SwitchContainer for the home title bar: page 0 is a title view supplied by the caller
 * and page 1 is inflated from layout_footer_title. setupTitle must run once before any switch; it
 * starts on page 0, and a click on page 1's title_container runs whatever scroll-to-top action is
 * set at click time.
 */
package com.weather.rainbow.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.rainbow.R;

public class TitleContainer extends SwitchContainer {

    public Runnable scrollToTopAction;

    public TitleContainer(@NonNull Context context) {
        this(context, null);
    }

    public TitleContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupTitle(View contentTitle) {
        // Inflated with this as parent only for layout params and not attached; SwitchContainer
        // adds it when page 1 is first shown.
        View footerTitle = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer_title, this, false);

        registerPage(0, contentTitle);
        registerPage(1, footerTitle);

        switchToPage(0);

        LinearLayout titleContainer = footerTitle.findViewById(R.id.title_container);
        // The listener reads scrollToTopAction when clicked, so setScrollToTopListener may be
        // called before or after setup.
        titleContainer.setOnClickListener(it -> onTitleClicked());
    }

    public final void onTitleClicked() {
        if (scrollToTopAction != null) {
            scrollToTopAction.run();
        }
    }

    public void setScrollToTopListener(Runnable action) {
        this.scrollToTopAction = action;
    }
}
