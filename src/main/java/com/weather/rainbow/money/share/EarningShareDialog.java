/*
 * Bottom sheet that offers save and WeChat share actions for the earnings card. Each button
 * dismisses the sheet first. The share buttons then hand a WeChat scene to the ShareCallback. The
 * save button checks storage permission: if it is held, onSave runs at once; otherwise an
 * explanation dialog leads to a runtime request, and a denial leads to a second dialog that can
 * open the app settings through PermissionSettingAction. setCallback must be called before any
 * button is tapped, because every path ends in the callback.
 */
package com.weather.rainbow.money.share;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.cq.lib.ann.XAnn;
import com.cq.weather.lib.base.BaseDialog;
import com.cq.weather.lib.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.valdanor.xmads.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

public class EarningShareDialog extends BaseDialog {
    public final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public EarningShareDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public Drawable createBackground() {
        return new ColorDrawable(Color.WHITE);
    }

    /**
     * The positive button runs the executor, which for PermissionSettingAction opens the settings
     * page. The negative button calls the executor's cancel. The dialog is not cancelable, so the
     * user has to pick one of the two.
     */
    public final void showSettingsDialog(RequestExecutor permissions, Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("重要提示:\n您未授权文件读写权限，导致更新功能无法正常使用，需要到设置页面手动授权");
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            permissions.execute();
        });

        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
            permissions.cancel();
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Anchors the window to the bottom at full width and content height, dims the screen behind it
     * and clears FLAG_ALT_FOCUSABLE_IM.
     */
    public final void setupWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(2131034520);
        // Changes made to params only take effect once they are passed back through setAttributes.
        window.setAttributes(params);
    }

    /**
     * Because onCreate calls setCancelable(false), the default back handling does nothing, so the
     * dialog is dismissed explicitly here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }

    @Override
    public int getWindowAnimations() {
        return 2131755244;
    }

    /**
     * Implemented by the host screen. onShare receives a SendMessageToWX.Req scene constant, and
     * onSave is called once storage permission is held.
     */
    public interface ShareCallback {
        void onShare(int scene);

        void onSave();
    }

    public ShareCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427732);
        // Outside taps do not close the sheet; it closes only through the back key handled in
        // onBackPressed or through one of the buttons.
        setCancelable(false);
        setupWindow();
        View decorView = getWindow().getDecorView();
        // Hides the status bar and navigation bar while the sheet is shown.
        int option = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(option);

        // This button saves the card image instead of sharing it, going through the storage
        // permission check rather than WeChat.
        findViewById(R.id.wechat_timeline).setOnClickListener(v -> {
            XAnn.trackView(v, "545fcd6c3b9512f6e61e94d761633261");
            XAnn.trackEvent("545fcd6c3b9512f6e61e94d761633261");
            dismiss();
            checkStoragePermission();
        });

        findViewById(R.id.wechat_moments).setOnClickListener(v -> {
            XAnn.trackView(v, "0d54be77b25a2c6a0432233590baa3ef");
            XAnn.trackEvent("0d54be77b25a2c6a0432233590baa3ef");
            dismiss();
            // Timeline sharing needs an installed WeChat whose supported API level reaches
            // TIMELINE_SUPPORTED_SDK_INT; older installs get a toast and fall back to a chat
            // share. This reads the static wxApi, so EarningShareActivity must already have been
            // created.
            if (EarningShareActivity.wxApi.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT) {
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
            } else {
                ToastUtils.showToast("不支持朋友圈分享");
                shareToWeChat(SendMessageToWX.Req.WXSceneSession);
            }

        });

        findViewById(R.id.wechat_session).setOnClickListener(v -> {
            XAnn.trackView(v, "2494e149fcc3a55ae4f8d5514f16344b");
            XAnn.trackEvent("2494e149fcc3a55ae4f8d5514f16344b");
            dismiss();
            shareToWeChat(SendMessageToWX.Req.WXSceneSession);

        });

        findViewById(R.id.cancel).setOnClickListener(v -> {
            XAnn.trackView(v, "915fa64d15931543c74a67ee32f0bec5");
            XAnn.trackEvent("915fa64d15931543c74a67ee32f0bec5");
            dismiss();
        });
    }

    public final void checkStoragePermission() {
        if (AndPermission.hasPermissions(getContext(), storagePermissions)) {//有权限直接保存
            callback.onSave();
        } else {//申请权限
            requestStoragePermission(getContext());
        }
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    public final void shareToWeChat(int scene) {
        callback.onShare(scene);
    }

    /**
     * Only the explanation dialog's positive button starts the runtime request. On grant the image
     * is saved; on denial the settings dialog is offered, with this dialog passed to
     * PermissionSettingAction for its context. The negative button just closes the dialog, so
     * nothing is saved.
     */
    public final void requestStoragePermission(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("保存功能需要下载APP文件，请授权文件读写权限");
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            AndPermission
                    .with(getContext())
                    .runtime()
                    .permission(storagePermissions)
                    .onGranted(permissions -> {
                        callback.onSave();
                    })
                    .onDenied(permissions -> {
                        PermissionSettingAction permissionSettingAction = new PermissionSettingAction(this);
                        showSettingsDialog(permissionSettingAction, getContext());
                    })
                    .start();
        });

        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setCancelable(false);
        builder.show();

    }
}
