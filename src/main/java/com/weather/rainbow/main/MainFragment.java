/*
 * Builds the main screen: a five-page pager synced with a custom tab bar, a drawer holding the
 * town manager, and a storage-permission flow that gates the app promotion. onLoadData finds the
 * views and registers the drawer on the activity. onViewCreated creates the presenter, wires the
 * pager, then shows the promotion or first asks for storage permission. If the user denies it, a
 * second dialog can open the system settings with request code 101. onActivityResult rechecks the
 * permission on return and shows the promotion when it is granted. Declining either dialog leaves
 * the promotion unshown.
 */
package com.weather.rainbow.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.cq.library.utils.member.ActivityMemberVarExt;
import com.cq.weather.lib.base.BaseFragmentStatePagerAdapter;
import com.cq.weather.lib.mvp.XFragment;
import com.weather.rainbow.advert.AdvertHelper;
import com.weather.rainbow.main.advert.AdShowConfig;
import com.weather.rainbow.main.air.AirQualityFragment;
import com.weather.rainbow.main.fifteen.FifteenDayFragment;
import com.weather.rainbow.main.home.home.HomeFragment;
import com.weather.rainbow.main.video.VideoFragment;
import com.weather.rainbow.main.view.HomeTabLayout;
import com.weather.rainbow.model.sky.cache.CityManager;
import com.weather.rainbow.money.main.MoneyFragment;
import com.weather.rainbow.town.manager.TownManagerFragment;
import com.valdanor.xmads.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

//MainFragment.java		主页面fragment
public class MainFragment extends XFragment<MainActions> implements MainContract$View {

    public BaseFragmentStatePagerAdapter<Fragment> pagerAdapter;

    public ViewPager viewPager;
    public HomeTabLayout tabLayout;

    /**
     * True only while onPageSelected updates the tab bar, so the tab listener does not call
     * selectPage back and loop.
     */
    public boolean tabSyncing;
    /**
     * 存储权限
     */
    public String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadData() {
        tabLayout = (HomeTabLayout) findViewOf(R.id.tabs_layout);
        viewPager = (ViewPager) findViewOf(R.id.view_pager);
        DrawerLayout drawerLayout = (DrawerLayout) findViewOf(R.id.sliding_layout);
        // A transparent scrim leaves the content undimmed while the drawer is open.
        drawerLayout.setScrimColor(Color.TRANSPARENT);

        // Stored here so HomeActivity and the page listener can find the drawer without a
        // reference to this fragment.
        ActivityMemberVarExt.putVar(getActivity(), "Main/Drawer", drawerLayout);

        // Posted so the advert config is observed only after the tab layout has been laid out.
        tabLayout.post(() -> {
            observeAdvertConfig();
        });
    }

    public final void showStorageDenied(RequestExecutor request, Context context) {
        new AlertDialog.Builder(context)
            .setMessage("重要提示:\n" + "您未授权文件读写权限，导致更新功能无法正常使用，需要到设置页面手动授权")
            .setPositiveButton("确定", (dialog, which) -> {
                dialog.dismiss();
                // Opens the system settings through StoragePermissionCallback, whose result
                // returns to onActivityResult with code 101.
                request.execute();
            })
            .setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
                request.cancel();
            })
            .setCancelable(false)
            .create()
            .show();
    }

    public final boolean hasStoragePermission(Fragment fragment) {
        return AndPermission.hasPermissions(fragment, storagePermissions);
    }

    public final void observeAdvertConfig() {
        AdvertHelper.config().observe(this, new Observer<AdShowConfig>() {
            @Override
            public void onChanged(AdShowConfig adShowConfig) {
                // Chooses the tab layout from the video and money flags. Both shown gives layout
                // 1, video alone 3, money alone 2, and neither 4. The home and fifteen-day flags
                // do not affect the choice.
                boolean showHome = adShowConfig.isAdShown(27);
                boolean showFifteenDays = adShowConfig.isAdShown(28);
                boolean showVideo = adShowConfig.isAdShown(101);
                boolean showMoney = adShowConfig.isAdShown(103);
                if (showVideo) {
                    if (showMoney) {
                        getTabLayout(MainFragment.this).updateLayout(1);
                    } else {
                        getTabLayout(MainFragment.this).updateLayout(3);
                    }
                } else if (showMoney) {
                    getTabLayout(MainFragment.this).updateLayout(2);
                } else {
                    getTabLayout(MainFragment.this).updateLayout(4);
                }

                // Removes itself after the first value, so the tab layout is chosen once per view.
                adShowConfig.removeObserver(this);
            }
        });
    }

    public final void setupViewPager() {
        // A limit of 4 keeps all five pages alive, one current and four off screen.
        viewPager.setOffscreenPageLimit(4);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                DrawerLayout drawerLayout = ActivityMemberVarExt.getVar(
                    getActivity(),
                    "Main/Drawer",
                    DrawerLayout.class);
                if (drawerLayout != null) {
                    // 只有首页允许拉出侧边栏
                    final int lockMode = position == 0 ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
                    drawerLayout.setDrawerLockMode(lockMode);
                }
                tabSyncing = true;
                getTabLayout(MainFragment.this).setCheck(position);
                tabSyncing = false;
            }
        });
        tabLayout.setChildActivated(true);
        // Tab taps move the pager through HomeTabNavigator, which needs the pager stored at the
        // end of this method.
        tabLayout.setListener((int checkedId) -> {
            if (!tabSyncing) {
                // Ignored while tabSyncing is set, so a tab check made by the pager does not
                // switch the page again.
                HomeTabNavigator.selectPage(getActivity(), checkedId);
            }
        });

        pagerAdapter = new BaseFragmentStatePagerAdapter<>(getChildFragmentManager());
        // The order of these additions fixes the page numbers used by HomeTabNavigator and the
        // lock rule above.
        pagerAdapter.addFragment(new HomeFragment());
        pagerAdapter.addFragment(new FifteenDayFragment());
        pagerAdapter.addFragment(new MoneyFragment());
        pagerAdapter.addFragment(new AirQualityFragment());
        pagerAdapter.addFragment(new VideoFragment());

        viewPager.setAdapter(pagerAdapter);

        // The key must match HomeTabNavigator's constant, or its navigation calls do nothing.
        ActivityMemberVarExt.putVar(getActivity(), "top-fragment-view-pager", viewPager);
    }

    public final void showStoragePermissionDialog(Context context) {
        new AlertDialog.Builder(context)
            .setMessage("更新版本需要下载APP文件，请授权文件读写权限")
            .setPositiveButton("确定", (dialog, which) -> {
                dialog.dismiss();
                AndPermission
                    .with(this)
                    .runtime()
                    .permission(storagePermissions)
                    .onGranted(permissions -> {
                        // Reached only once the runtime request is granted.
                        presenter.showPromotion();
                    })
                    .onDenied(permissions -> {
                        // On denial the second dialog offers the settings page instead of asking
                        // again.
                        showStorageDenied(new StoragePermissionCallback(MainFragment.this),
                            getContext());
                    }).start();
            })
            .setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
            })
            .setCancelable(false)
            .create()
            .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child fragment receives the result, then this screen handles its own request code.
        if (getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Code 101 is the settings visit started by StoragePermissionCallback; the promotion runs
        // only if permission was granted there.
        if (requestCode == 101 && hasStoragePermission(this)) {
            presenter.showPromotion();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131427480, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resets the CityManager singleton when this screen leaves its activity.
        CityManager.resetInstance();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before the permission check below, because both branches can
        // call presenter.showPromotion.
        setPresenter(new MainPresenter(this));

        // Needs viewPager and tabLayout, which only onLoadData assigns.
        setupViewPager();

        if (!hasStoragePermission(this)) {
            showStoragePermissionDialog(getContext());
        } else {
            presenter.showPromotion();
        }
        getChildFragmentManager()
            .beginTransaction()
            .replace(R.id.layout_left, new TownManagerFragment())
            .commit();
    }

    public static HomeTabLayout getTabLayout(MainFragment fragment) {
        return fragment.tabLayout;
    }

    public static boolean setTabSyncing(MainFragment fragment, boolean tabSyncing) {
        return fragment.tabSyncing = tabSyncing;
    }
}
