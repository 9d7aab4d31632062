/*
 * Holds one update offer as parsed from the server: the version, its description, the download
 * link and a force flag. From the version and the flag it derives where the APK lives under the
 * app's download directory. The download is written to a separate cache path first, so a partial
 * file never sits at the name the install check looks for.
 */
package com.weather.rainbow.set.promotion;

import android.content.Context;

import androidx.annotation.Keep;

import com.cq.lib.data.file.FileDirUtils;

import java.io.File;

@Keep
public class AppPromotionBean {
	public String versionNumber;
	public String versionDescribe;
	public String downLoadUrl;
	public int forceUpdate;

	public String getVersionNumber() {
		return versionNumber;
	}

	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}

	public String getVersionDescribe() {
		return versionDescribe;
	}

	public void setVersionDescribe(String versionDescribe) {
		this.versionDescribe = versionDescribe;
	}

	public String getDownLoadUrl() {
		return downLoadUrl;
	}

	public void setDownLoadUrl(String downLoadUrl) {
		this.downLoadUrl = downLoadUrl;
	}

	public int getForceUpdate() {
		return forceUpdate;
	}

	public void setForceUpdate(int forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	/**
	 * Only the value 1 counts as forced; 0 or any other number is treated as optional.
	 */
	public boolean isForceUpgrade() {
		return forceUpdate == 1;
	}

	/**
	 * Appends this object's hashCode() to the final path, giving a per-instance temporary file
	 * next to the real APK.
	 */
	public String apkCacheFile(Context context) {
		return apkFile(context).getAbsolutePath() + hashCode();
	}

	public File apkFile(Context context) {
		// For example, version "2.1" with forceUpdate 0 gives "2.1_0.apk", so the same version
		// with a different flag is a different file.
		String apkName = String.format("%s_%s.apk", getVersionNumber(), getForceUpdate());
		return new File(FileDirUtils.getDownloadApkPath(context), apkName);
	}
}
