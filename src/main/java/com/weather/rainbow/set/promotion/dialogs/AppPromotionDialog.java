/*
 * Shows an update offer and carries it through download and install. bindPromotion must run before
 * the buttons do anything: it stores the offer and chooses install or download by whether the
 * final APK already exists. downloadApk streams into the cache path while updating the progress
 * bar, then renames the finished file to the final path. After that it switches the button to
 * install and launches the installer.
 */
package com.weather.rainbow.set.promotion.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.cq.lib.ann.XAnn;
import com.cq.lib.data.log.XLog;
import com.cq.lib.network.parsers.LeleObserver;
import com.cq.lib.network.rxok.RxOk;
import com.cq.weather.lib.base.BaseDialog;
import com.cq.weather.lib.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.set.promotion.AppPromotionBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.Locale;

public class AppPromotionDialog extends BaseDialog {

	public TextView describeText;
	public TextView versionText;
	public FrameLayout progressContainer;
	public ProgressBar progressBar;
	public TextView progressText;
	public TextView actionButton;
	public TextView closeButton;

	public AppPromotionDialog(@NonNull Context context) {
		super(context);
		initViews();
	}

	/**
	 * Both outside-touch and back-key cancelling are off, so the dialog closes only through its
	 * own buttons.
	 */
	@Override public void onConfigureWindow(Window syncWindow, WindowManager.LayoutParams attributes) {
		super.onConfigureWindow(syncWindow, attributes);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
	}

	/**
	 * A forced upgrade goes to onForceClose instead of being cancelled; only an optional one is
	 * cancelled here.
	 */
	public final void onCloseClicked(boolean isForceUpgrade) {
		XAnn.reportDialog(this, "5bc9373fd0fd6c01fb70fefc87800fcd");
		if (isForceUpgrade) {
			onForceClose();
		} else {
			this.cancel();
		}
	}

	public AppPromotionBean promotion;

	public final void downloadApk() {
		// The offer is read once into a local, so the lambdas below keep the same offer even if
		// bindPromotion runs again during the download.
		final AppPromotionBean promotion = this.promotion;
		if (promotion == null) return;
		showDownloadingState();
		final String cacheFile = promotion.apkCacheFile(getContext());
		// The "ts" parameter carries the current time in milliseconds, so each request gets a
		// distinct URL.
		RxOk.get(promotion.getDownLoadUrl())
				.add("ts", String.valueOf(System.currentTimeMillis()))
				.asDownload(cacheFile, AndroidSchedulers.mainThread(), progress -> {
					// Progress arrives on the main thread, so views are updated directly; for
					// example, 42 shows as "42%".
					int percent = progress.getProgress();
					progressBar.setProgress(percent);
					progressText.setText(String.format(Locale.CHINA, "%d%s", percent, "%"));
				})
				.map(path -> {
					final File apkFile = promotion.apkFile(getContext());
					// The rename result is only logged. installApk later reads the final apkFile
					// path, not the path passed on here.
					final boolean apkFileResult = new File(path).renameTo(apkFile);
					XLog.i("AppUpgradeDialog-> new File(cacheFile).renameTo(apkFile) result=" + apkFileResult);
					return path;
				})
				.as(RxLife.asOnMain(progressContainer))
				.subscribe(new LeleObserver<String>() {
					@Override public void onSuccess(String s) {
						progressBar.setProgress(0);
						progressText.setText("0%");
						// The listener is replaced so that later clicks install instead of
						// downloading again.
						actionButton.setText("立即安装");
						actionButton.setOnClickListener(v -> onActionClick(true));

						installApk();
						showReadyState();
					}

					// Any error resets the progress and restores the ready state so the user can
					// retry, then defers to the default handling.
					@Override public boolean onInterceptError(int code, String message) {
						ToastUtils.showToast("下载出错,请重试");
						progressBar.setProgress(0);
						progressText.setText("0%");
						showReadyState();
						return super.onInterceptError(code, message);
					}
				});
	}

	public final void installApk() {
		final AppPromotionBean promotion = this.promotion;
		if (promotion == null) return;
		final Context context = this.getContext();

		Intent intent;
		final File apkFile = promotion.apkFile(context);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			intent = new Intent("android.intent.action.INSTALL_PACKAGE");
			Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apkFile);
			intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 表示对目标应用临时授权该Uri所代表的文件
		}
		context.startActivity(intent);
	}

	public final void initViews() {
		this.setContentView(2131427785);
		describeText = (TextView) findViewById(2131232736);
		versionText = (TextView) findViewById(2131232822);
		progressContainer = (FrameLayout) findViewById(2131231949);
		progressBar = (ProgressBar) findViewById(2131232000);
		progressText = (TextView) findViewById(2131232001);
		actionButton = (TextView) findViewById(2131232016);
		closeButton = (TextView) findViewById(2131231951);
	}

	public void bindPromotion(AppPromotionBean promotion) {
		this.promotion = promotion;
		this.versionText.setText(promotion.getVersionNumber());
		this.describeText.setText(promotion.getVersionDescribe());
		// The label and click action are fixed by whether the final APK exists at bind time. A
		// file that appears later changes them only through a new bind or a finished download.
		final boolean isDownloaded = promotion.apkFile(getContext()).exists();
		this.actionButton.setText(isDownloaded ? "立即安装" : "立即更新");
		this.actionButton.setOnClickListener(v -> onActionClick(isDownloaded));
		this.closeButton.setOnClickListener(v -> onCloseClicked(promotion.isForceUpgrade()));
	}

	/// show ready state for next downloading
	public final void showReadyState() {
		// Child 0 is the idle view and child 1 the downloading view; each method flips both, so
		// exactly one is visible.
		progressContainer.getChildAt(0).setVisibility(View.VISIBLE);
		progressContainer.getChildAt(1).setVisibility(View.GONE);
	}

	public final void showDownloadingState() {
		progressContainer.getChildAt(0).setVisibility(View.GONE);
		progressContainer.getChildAt(1).setVisibility(View.VISIBLE);
	}

	public final void onActionClick(boolean isDownloaded) {
		if (isDownloaded) {
			installApk();
		} else {
			downloadApk();
		}
		XAnn.reportDialog(this, "705491cc04fae0de7c3664b0c3db420d");
	}

	public final void onForceClose() {
	}

	public static AppPromotionDialog create(Context context) {
		return new AppPromotionDialog(context);
	}
}
