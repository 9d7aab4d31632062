/*
 * A bottom tab bar inflated from view_home_tab. Clicks on the five selectable tabs select that
 * tab, log a view event and report the tab's position in tabList to a TabSelectListener. setCheck
 * can select a tab from code without notifying the listener. updateLayout changes the bar height
 * and which tabs are visible according to a mode id. Radio buttons track selection through their
 * checked state, and the other tab views through their selected state.
 */
package com.weather.rainbow.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.lib.ann.XAnn;
import com.cq.lib.data.meta.AppMeta;
import com.cq.lib.mmap.MmkvStore;
import com.cq.weather.lib.utils.ToastUtils;
import com.weather.rainbow.R;
import com.weather.rainbow.money.main.model.MoneyTaskApi;

import java.util.ArrayList;
import java.util.List;

public class HomeTabLayout extends FrameLayout implements View.OnClickListener {

    public HomeTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public HomeTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * tabOne to tabFour are RadioButtons and use the checked state. tabFive to tabSeven are plain
     * views and use the selected state.
     */
    private RadioButton tabOne;
    private RadioButton tabTwo;
    private RadioButton tabThree;
    private RadioButton tabFour;
    private View tabFive;
    private View tabSix;
    private View tabSeven;
    private View tabBar;

    /**
     * Runs once from init, after inflation, so every findViewById here reads from view_home_tab.
     */
    private void initViews() {
        tabBar = findViewById(R.id.tabBar);
        tabOne = findViewById(R.id.home);
        tabTwo = findViewById(R.id.tabTwo);
        tabThree = findViewById(R.id.tabThree);
        tabFour = findViewById(R.id.tabFour);
        tabFive = findViewById(R.id.tabFive);
        tabSix = findViewById(R.id.tabSix);
        tabSeven = findViewById(R.id.tabSeven);
        tabFive.setSelected(false);
        if (tabList == null) {
            tabList = new ArrayList<>();
        }
        // The order of this list defines the tab indexes: 0 tabOne, 1 tabTwo, 2 tabFive, 3
        // tabThree, 4 tabFour. Clicking tabThree therefore reports index 3. tabSix and tabSeven
        // are not in the list, so they are neither cleared nor selectable by index.
        tabList.add(tabOne);
        tabList.add(tabTwo);
        tabList.add(tabFive);
        tabList.add(tabThree);
        tabList.add(tabFour);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_home_tab, this);
        initViews();
        bindClicks();
    }

    /**
     * Only tabOne to tabFive get this listener. tabSix and tabSeven never reach onClick from here.
     */
    private void bindClicks() {
        if (tabOne != null) {
            tabOne.setOnClickListener(this);
        }
        if (tabTwo != null) {
            tabTwo.setOnClickListener(this);
        }
        if (tabThree != null) {
            tabThree.setOnClickListener(this);
        }
        if (tabFour != null) {
            tabFour.setOnClickListener(this);
        }
        if (tabFive != null) {
            tabFive.setOnClickListener(this);
        }
    }

    /**
     * Reads "wzShow" from the default MMKV store, and returns false when the key was never
     * written.
     */
    private boolean isWzShown() {
        return MmkvStore.getDefault().getBoolean("wzShow", false);
    }

    private List<View> tabList;

    /**
     * Does nothing when the list is null or empty. Otherwise it unchecks checked radio buttons and
     * deselects the other views, leaving nothing selected.
     */
    private void clearSelection() {
        if (tabList != null && tabList.size() > 0) {
            for (View view : tabList) {
                if (view instanceof RadioButton) {
                    RadioButton radioButton = (RadioButton) view;
                    if (radioButton.isChecked()) {
                        radioButton.setChecked(false);
                    }
                } else {
                    view.setSelected(false);
                }
            }
        }
    }

    /**
     * id 1 makes the bar 70dp tall and selected, shows tabs four, five and six, and hides tab
     * seven. id 2 makes it 55dp, shows five and seven, and hides four and six. id 3 shows four and
     * hides five. id 4 hides four and five. Modes 3 and 4 leave six and seven as they were, and
     * any other id changes nothing. The new height is written into the bar's existing LayoutParams
     * object.
     */
    public void updateLayout(int id) {
        ViewGroup.LayoutParams params = tabBar.getLayoutParams();
        switch (id) {
            case 1:
                params.height = AppMeta.dp2px(70.0F);
                tabBar.setSelected(true);
                if (tabFive.getVisibility() != View.VISIBLE) {
                    tabFive.setVisibility(View.VISIBLE);
                }
                if (tabFour.getVisibility() != View.VISIBLE) {
                    tabFour.setVisibility(View.VISIBLE);
                }
                if (tabSix.getVisibility() != View.VISIBLE) {
                    tabSix.setVisibility(View.VISIBLE);
                }
                if (tabSeven.getVisibility() == View.VISIBLE){
                    tabSeven.setVisibility(View.GONE);
                }

                break;
            case 2:
                params.height = AppMeta.dp2px(55.0F);
                tabBar.setSelected(false);
                if (tabFour.getVisibility() == View.VISIBLE) {
                    tabFour.setVisibility(View.GONE);
                }
                if (tabFive.getVisibility() != View.VISIBLE) {
                    tabFive.setVisibility(View.VISIBLE);
                }

                if (tabSix.getVisibility() == View.VISIBLE) {
                    tabSix.setVisibility(View.GONE);
                }
                if (tabSeven.getVisibility() != View.VISIBLE){
                    tabSeven.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                params.height = AppMeta.dp2px(55.0F);
                tabBar.setSelected(false);
                if (tabFour.getVisibility() != View.VISIBLE) {
                    tabFour.setVisibility(View.VISIBLE);
                }
                if (tabFive.getVisibility() == View.VISIBLE) {
                    tabFive.setVisibility(View.GONE);
                }
                break;
            case 4:
                params.height = AppMeta.dp2px(55.0F);
                tabBar.setSelected(false);
                if (tabFour.getVisibility() == View.VISIBLE) {
                    tabFour.setVisibility(View.GONE);
                }
                if (tabFive.getVisibility() == View.VISIBLE) {
                    tabFive.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // While the stored flag is set, tapping tabFive only shows a toast and returns before
        // selecting the tab or notifying the listener. Otherwise the tap sets MoneyTaskApi.loaded
        // to true first.
        if (view == tabFive) {
            if (isWzShown()) {
                ToastUtils.showToast("该设备因多次切换不同账户被封禁，请24小时候重新登陆或换设备登陆");
                return;
            }

            MoneyTaskApi.loaded = true;
        }
        setCheck(view);
        if (tabSelectListener != null) {
            // The reported index comes from tabList.indexOf, so it follows the list order built in
            // initViews, not the order of the fields.
            tabSelectListener.onTabSelected(tabList.indexOf(view));
        }
        // Tapping tabFour clears its activated state after the listener has run.
        if (view == tabFour) {
            setChildActivated(false);
        }
    }

    /**
     * A position past the end is ignored. For example, 5 with five tabs returns without changing
     * the selection.
     */
    public void setCheck(int position) {
        if (position >= tabList.size()) {
            return;
        }
        setCheck(tabList.get(position));
    }

    /**
     * Clears every tab, then selects only this one, so exactly one list tab stays selected. The
     * listener is not called here, only the per-tab view event is logged, and tabSix or tabSeven
     * log nothing.
     */
    public void setCheck(View view) {
        clearSelection();
        if (view instanceof RadioButton) {
            RadioButton radioButton = (RadioButton) view;
            radioButton.setChecked(true);
        } else {
            view.setSelected(true);
        }
        if (view == tabOne) {
            XAnn.trackView(this, "a5ce61d8984eecdbe381b957723a21e9");
        } else if (view == tabTwo) {
            XAnn.trackView(this, "f6c88684656542bbdc8c1400335e1cd3");
        } else if (view == tabThree) {
            XAnn.trackView(this, "11908c907465dc762473c164f6f54ba2");
        } else if (view == tabFour) {
            XAnn.trackView(this, "0ef36da3c46dd5ae995e7c46288fa735");
        } else if (view == tabFive) {
            XAnn.trackView(this, "ff986a1b9e6d7879edf8cfcd40a31cbb");
        }
    }

    /**
     * Activated is separate from checked, so this marks tabFour without changing which tab is
     * selected.
     */
    public void setChildActivated(boolean act) {
        if (tabFour != null) {
            tabFour.setActivated(act);
        }
    }

    public void setListener(TabSelectListener listener) {
        tabSelectListener = listener;
    }

    private TabSelectListener tabSelectListener;

    /**
     * index is the tab's position in tabList.
     */
    public interface TabSelectListener {
        void onTabSelected(int index);
    }
}
