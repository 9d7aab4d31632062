/*
 * Runs the user-facing location flow on top of GpsLocationRepository. It checks the fine-location
 * permission, asks for runtime permissions, shows a loading dialog while locating, and routes
 * failures to request, error or settings dialogs. Each dialog's confirm button leads back into
 * checkPermissionAndLocate or requestLocation, and its cancel button ends the flow through
 * GpsCallbacks.callCancel. The four dialog fields hold one instance per kind, which the obtain
 * methods reuse. A successful fix is saved to CityManager, becomes the default city and clears the
 * first-launch flag.
 */
package com.weather.rainbow.gps;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.location.LocationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.cq.lib.mmap.MmkvStore;
import com.cq.lib.network.parsers.LeleObserver;
import com.cq.weather.lib.base.ActivityResultStarter;
import com.cq.weather.lib.base.BaseApplication;
import com.cq.weather.lib.utils.CollectionUtils;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.main.home.dialog.GPSErrorDialog;
import com.weather.rainbow.main.home.dialog.GPSLoadingDialog;
import com.weather.rainbow.main.home.dialog.GPSRequestDialog;
import com.weather.rainbow.main.home.dialog.GPSSettingDialog;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.cache.CityManager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;

/**
 * 获取当前位置，并安弹窗弹框显示必要的引导
 */
public class GpsLocationManager extends GpsLocationRepository {

    @Nullable
    public GPSRequestDialog requestDialog;//请求定位框
    @Nullable
    public GPSLoadingDialog loadingDialog;//定位加载框
    @Nullable
    public GPSErrorDialog errorDialog;//定位错误框
    @Nullable
    public GPSSettingDialog settingDialog;//引导去设置框

    /**
     * This array drives the runtime request; the permission check only needs fine location.
     */
    public String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION};

    /**
     * 判断是否已有定位权限
     */
    public final boolean hasLocationPermission(@NonNull Context context) {
        return AndPermission.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 判断系统定位开关是否打开
     */
    public boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) BaseApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as location being switched off.
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @NonNull
    public final GPSLoadingDialog obtainLoadingDialog(@NonNull Context context) {
        // A dialog already on screen is dismissed and the same instance is returned so it can be
        // shown again. Otherwise a fresh dialog is built, replacing any hidden old one. The other
        // obtain methods follow the same pattern.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        } else {
            loadingDialog = new GPSLoadingDialog(context);
        }
        return loadingDialog;
    }

    @NonNull
    public final GPSErrorDialog obtainErrorDialog(@NonNull Context context) {
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        } else {
            errorDialog = new GPSErrorDialog(context);
        }
        return errorDialog;
    }

    @NonNull
    public final GPSRequestDialog obtainRequestDialog(@NonNull Context context) {
        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
        } else {
            requestDialog = new GPSRequestDialog(context);
        }
        return requestDialog;
    }

    @NonNull
    public final GPSSettingDialog obtainSettingDialog(@NonNull Context context) {
        if (settingDialog != null && settingDialog.isShowing()) {
            settingDialog.dismiss();
        } else {
            settingDialog = new GPSSettingDialog(context);
        }
        return settingDialog;
    }

    public boolean isFirstIn() {
        // The flag defaults to true when it has never been written; markNotFirstIn stores false.
        return MmkvStore.getDefault().getBoolean("isFristIn", true);
    }

    public boolean hasCachedCity() {
        return !CollectionUtils.isEmpty(CityManager.getInstance().getCities());
    }

    public void startLocate(@NonNull FragmentActivity activity, @NonNull GpsCallback callback) {
        // Fine-location permission alone decides the path. If granted, locating starts at once;
        // otherwise the request dialog is shown first, and its confirm button triggers the runtime
        // permission request.
        if (hasLocationPermission(activity)) {
            requestLocation(activity, callback);
        } else {
            showRequestDialog(activity, callback);
        }
    }

    public final void requestLocation(@NonNull FragmentActivity activity, @NonNull GpsCallback callback) {
        // The loading dialog is shown before subscribing and is dismissed on both success and
        // failure.
        GPSLoadingDialog loadingDialog = obtainLoadingDialog(activity);
        loadingDialog.show();
        // RxLife ties the subscription to the activity's lifecycle and delivers results on the
        // main thread, where the dialogs are touched.
        fetchAndSaveLocation().as(RxLife.asOnMain(activity))
                .subscribe(new LeleObserver<GPSData>() {
                    @Override
                    public void onSuccess(GPSData city) {
                        dismissLoadingDialog();
                        // fetchAndSaveLocation has already stored the city through doOnNext; here
                        // it is also made the live default city before the caller is told.
                        CityManager.getInstance().setDefaultCityLive(city);
                        markNotFirstIn();
                        GpsCallbacks.callSuccess(callback, city);
                    }

                    @Override
                    public void onException(Throwable e) {
                        dismissLoadingDialog();
                        // A retryable GpsException sends the user back to the request dialog,
                        // whose confirm button reruns the permission request and locating. Any
                        // other error, including failures of the city lookup, shows the error
                        // dialog.
                        if (e instanceof GpsException && ((GpsException) e).isRetryable()) {
                            showRequestDialog(activity, callback);
                        } else {
                            showErrorDialog(activity, callback);
                        }
                    }
                });
    }

    public final void checkPermissionAndLocate(@NonNull FragmentActivity activity,
                                               @NonNull GpsCallback callback) {
        PermissionRequest request = AndPermission.with(activity).runtime().permission(permissions);
        request.onGranted(data -> requestLocation(activity, callback));
        request.onDenied(data -> {
            // This branch handles a permanent "never ask again" denial of some permission. If fine
            // location was still granted, for example when only background location was refused
            // permanently, locating proceeds. Otherwise only the system settings screen can grant
            // it, so the settings dialog is shown. A plain denial shows the request dialog again.
            if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                if (AndPermission.hasPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    requestLocation(activity, callback);
                } else {
                    showSettingDialog(activity, callback);
                }
            } else {
                showRequestDialog(activity, callback);
            }
        });
        // The handlers are attached before start so they are in place when the permission result
        // arrives.
        request.start();
    }

    public final void showRequestDialog(@NonNull FragmentActivity activity, GpsCallback callback) {
        GPSRequestDialog dialog = obtainRequestDialog(activity);
        // Setting the listener on each call ties the dialog to this call's activity and callback,
        // even when obtainRequestDialog returned a reused instance.
        dialog.setListener(new GPSRequestDialog.RequestActionListener() {
            @Override
            public void onCancel(@NonNull GPSRequestDialog dialog) {
                dialog.dismiss();
                GpsCallbacks.callCancel(callback);
            }

            @Override
            public void onConfirm(@NonNull GPSRequestDialog dialog) {
                dialog.dismiss();
                checkPermissionAndLocate(activity, callback);
            }
        });
        dialog.show();
    }

    public final void showErrorDialog(@NonNull FragmentActivity activity, @NonNull GpsCallback callback) {
        GPSErrorDialog dialog = obtainErrorDialog(activity);
        dialog.setListener(new GPSErrorDialog.ErrorActionListener() {
            @Override
            public void onCancel(@NonNull GPSErrorDialog dialog) {
                dialog.dismiss();
                GpsCallbacks.callCancel(callback);
            }

            @Override
            public void onConfirm(@NonNull GPSErrorDialog dialog) {
                dialog.dismiss();
                // The error dialog retries directly when permission is present and goes through
                // the runtime request otherwise.
                if (hasLocationPermission(activity)) {
                    requestLocation(activity, callback);
                } else {
                    checkPermissionAndLocate(activity, callback);
                }
            }
        });
        dialog.show();
    }

    public void showSettingDialog(@NonNull FragmentActivity activity, GpsCallback callback) {
        GPSSettingDialog dialog = obtainSettingDialog(activity);
        dialog.setListener(new GPSSettingDialog.SettingActionListener() {
            @Override
            public void onCancel(@NonNull GPSSettingDialog dialog) {
                dialog.dismiss();
                GpsCallbacks.callCancel(callback);
            }

            @Override
            public void onConfirm(@NonNull GPSSettingDialog dialog) {
                dialog.dismiss();
                // With permission granted, the remaining obstacle is taken to be the system
                // location switch, so the location settings screen opens. Without permission, the
                // app's details page opens so the user can grant it there.
                if (hasLocationPermission(activity)) {
                    openLocationSettings(activity, callback);
                } else {
                    openAppDetailsSettings(activity, callback);
                }
            }
        });
        dialog.show();
    }

    public final Intent locationSettingsIntent() {
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    public static Intent appDetailsIntent(Context context) {
        // The app-details settings action needs a package: URI built from this app's package name
        // to open this app's own page.
        Uri uri = Uri.parse("package:" + context.getPackageName());
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    public void openLocationSettings(@NonNull FragmentActivity activity,
                                     GpsCallback callback) {
        // The result code is ignored, so returning from settings always starts a new locate
        // attempt. If nothing changed, that attempt's own failure handling reopens the dialogs.
        ActivityResultStarter.startForResult(activity, locationSettingsIntent(),
                (resultCode, data) -> requestLocation(activity, callback));
    }

    public final void openAppDetailsSettings(@NonNull FragmentActivity activity,
                                             GpsCallback callback) {
        ActivityResultStarter.startForResult(activity, appDetailsIntent(activity),
                (resultCode, data) -> requestLocation(activity, callback));
    }

    public final void markNotFirstIn() {
        MmkvStore.getDefault().putBoolean("isFristIn", false);
    }

    public final io.reactivex.Observable<GPSData> fetchAndSaveLocation() {
        // doOnNext runs before subscribers see the city. By the time requestLocation's onSuccess
        // runs, the city is already in CityManager and the first-launch flag is cleared.
        return locationCity()
                .doOnNext(city -> {
                    CityManager.getInstance().addCityWithLocate(city, true);
                    markNotFirstIn();
                });
    }
}
