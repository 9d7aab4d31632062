package app.download.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadServiceTest {
    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void downloadsTheApkFromTheAdServerWithProgressThenOpensItsInstaller() {
        String url = System.getProperty("skyapp.server") + "fad/download/game.apk";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(),
                new BitmapDrawable(app.getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        DownloadService service = Robolectric.buildService(DownloadService.class,
                new Intent().putExtra("apk_url", url).putExtra("apk_name", "Game")).create().startCommand(0, 1).get();
        File apk = new File(service.downloadDir, "game.apk");
        Intent install = null;
        for (long end = System.currentTimeMillis() + 20000; install == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(app).getNextStartedActivity();
            if (install == null) pause();
        }

        assertTrue(apk.isFile());
        assertEquals(200 * 1024, apk.length());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.weather.rainbow.mark.FADFileProvider", install.getData().getAuthority());
        Bundle shown = service.downloadTasks.get(url).builder.build().extras;
        assertEquals("Game", shown.getString(Notification.EXTRA_TITLE));
        assertEquals(200 * 1024, shown.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(200 * 1024, shown.getInt(Notification.EXTRA_PROGRESS_MAX));
    }
}
