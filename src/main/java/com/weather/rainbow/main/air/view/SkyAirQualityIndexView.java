/*
 * Shows four air-quality life-index tiles from one inflated layout and opens a detail dialog when
 * a tile is tapped. All three constructors run initViews, which binds the category, value and
 * container views of each slot. setData then fills each slot's category text by entry type and
 * sets each container's click to call showLifeIndexDialog. The last dialog is kept in a field, so
 * a second tap while it is still showing opens nothing.
 */
package com.weather.rainbow.main.air.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cq.lib.ann.XAnn;
import com.cq.lib.data.log.XLog;
import com.weather.rainbow.main.air.view.dialog.AirQualityLifeIndexDialog;
import com.weather.rainbow.model.sky.bean.ExponentData;

import java.util.List;

public class SkyAirQualityIndexView extends ConstraintLayout {

    public TextView firstCategoryText;
    public TextView firstValueText;

    public TextView secondCategoryText;
    public TextView secondValueText;

    public TextView thirdCategoryText;
    public TextView thirdValueText;

    public TextView fourthCategoryText;
    public TextView fourthValueText;

    public ConstraintLayout firstItemContainer;
    public ConstraintLayout secondItemContainer;
    public ConstraintLayout thirdItemContainer;
    public ConstraintLayout fourthItemContainer;

    public AirQualityLifeIndexDialog lifeIndexDialog;

    public SkyAirQualityIndexView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public SkyAirQualityIndexView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SkyAirQualityIndexView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates the layout with this view as its parent, so the findViewById calls below search
     * this view's own children; it must run before setData, which uses every bound field.
     */
    public void initViews(@NonNull Context context) {
        inflate(context, 2131427706, this);

        firstCategoryText = findViewById(2131232776);
        firstItemContainer = findViewById(2131231081);
        firstValueText = findViewById(2131232780);

        secondCategoryText = findViewById(2131232777);
        secondItemContainer = findViewById(2131231082);
        secondValueText = findViewById(2131232781);

        thirdCategoryText = findViewById(2131232778);
        thirdItemContainer = findViewById(2131231083);
        thirdValueText = findViewById(2131232782);

        fourthCategoryText = findViewById(2131232779);
        fourthItemContainer = findViewById(2131231084);
        fourthValueText = findViewById(2131232783);
    }

    /**
     * A null list hides the whole view; an empty list makes it visible but changes no tile.
     * Entries are routed by type: "11" to the first slot, "1" to the second, "10" to the third and
     * "9" to the fourth, and any other type is skipped. If two entries share a type, the later one
     * wins, because it overwrites both the text and the listener.
     */
    public void setData(@Nullable List<ExponentData> list) {
        if (list == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            for (int i = 0; i < list.size(); i++) {
                // Copied into an effectively final local so each click lambda can use its own
                // position; that entry's text is read from the list when the tile is clicked, not
                // when the listener is set.
                int index = i;
                if (list.get(i).getType().equals("11")) {
                    firstCategoryText.setText(list.get(i).getCategory());
                    // The dialog title and subtitle are read from the slot's value and category
                    // views at click time, so they show whatever those views hold at that moment.
                    firstItemContainer.setOnClickListener(v -> showLifeIndexDialog(firstValueText.getText().toString(), firstCategoryText.getText().toString(), 2131492913, list.get(index).getText()));
                } else if (list.get(i).getType().equals("1")) {
                    secondCategoryText.setText(list.get(i).getCategory());
                    secondItemContainer.setOnClickListener(v -> showLifeIndexDialog(secondValueText.getText().toString(), secondCategoryText.getText().toString(), 2131492910, list.get(index).getText()));
                } else if (list.get(i).getType().equals("10")) {
                    thirdCategoryText.setText(list.get(i).getCategory());
                    thirdItemContainer.setOnClickListener(v -> showLifeIndexDialog(thirdValueText.getText().toString(), thirdCategoryText.getText().toString(), 2131492912, list.get(index).getText()));
                } else if (list.get(i).getType().equals("9")) {
                    fourthCategoryText.setText(list.get(i).getCategory());
                    fourthItemContainer.setOnClickListener(v -> showLifeIndexDialog(fourthValueText.getText().toString(), fourthCategoryText.getText().toString(), 2131492911, list.get(index).getText()));
                }

            }
        }
    }

    /**
     * 显示生活指数弹窗
     * @param title                         标题
     * @param subtitle                      副标题
     * @param icId                          小图标的资源id
     * @param description                   描述文字
     */
    public void showLifeIndexDialog(String title, String subtitle, int icId, String description) {
        // The tracking call runs before the duplicate check, so a tap that is then ignored is
        // still tracked.
        XAnn.trackView(this, "6b794395102c7a1f71ca89b890603d61");
        // Only one dialog at a time: if the last one created is still showing, return at once;
        // otherwise a new dialog replaces the field, and a dismissed dialog is never shown again.
        if (lifeIndexDialog != null && lifeIndexDialog.isShowing()) {
            XLog.d("弹窗已经存在，无需重复弹起");
            return;
        }
        lifeIndexDialog = new AirQualityLifeIndexDialog(getContext(), title, subtitle, icId, description);
        lifeIndexDialog.show();
    }
}
