/*
 * Saves a bitmap as a JPEG at quality 100 into the Pictures folder of external storage, named by
 * id, then asks the media scanner to index the file so galleries list it. Both success and failure
 * are reported by a toast.
 */
package com.weather.rainbow.money.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.cq.weather.lib.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    public static void saveToGallery(Context context, String id, Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            File picDirFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator);
            if (!picDirFile.exists()) {
                picDirFile.mkdir();
            }

            // An existing file with the same id is overwritten.
            File file = new File(picDirFile, id + ".jpg");
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            ToastUtils.showToast("保存成功");
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            ToastUtils.showToast("保存失败");
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
