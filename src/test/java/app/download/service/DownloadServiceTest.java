/*
 * Robolectric tests of DownloadService. Clicking a FAD ad starts the service with an "apk_url"
 * extra. The service downloads that file into downloadDir, keeps a notification builder per URL in
 * downloadTasks with the title and byte progress, and finally starts an ACTION_VIEW install
 * activity. Downloads and server answers run on other threads, so the tests poll through await.
 */
package app.download.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.os.Bundle;
import android.os.Environment;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Supplier;

import app.ad.custom.NativeCustomAdWrapper;
import app.ad.slot.AdSlot2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadServiceTest {

    /** Runs the main looper until got gives a value (the local server answers on its own threads). */
    private static <T> T await(Supplier<T> got) {
        // A null value means not there yet. The loop ends when got returns a value or after 20
        // seconds, and on timeout returns null, so the caller's next use of it fails.
        T value = null;
        for (long end = System.currentTimeMillis() + 20000; value == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            value = got.get();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return value;
    }

    @Test
    public void aClickOnAFadAdDownloadsItsApkWithProgressThenOpensItsInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        // the host's part: the launcher gives the package manager the manifest's icon
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getDrawable(app.getApplicationInfo().icon));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout box = new FrameLayout(activity);
        activity.setContentView(box);
        AdSlot2 slot = new AdSlot2();
        slot.posId = "f9";
        // A null listener is passed because only the click path matters in this test.
        new NativeCustomAdWrapper(activity, true, false, "home", null, slot).loadAd(1, -1, -2, box);
        // Waits until the ad view is in the box, then clicks it. The click is expected to start
        // the download service.
        await(() -> box.getChildAt(0)).performClick();

        // Robolectric only records the started service's intent, so the test builds the service
        // from that intent itself.
        Intent start = shadowOf(app).getNextStartedService();
        // The URL is the skyapp.server property followed by fad/download/f9.apk. It is also the
        // key of the task in downloadTasks.
        String url = System.getProperty("skyapp.server") + "fad/download/f9.apk";
        assertEquals(url, start.getStringExtra("apk_url"));
        // startCommand(0, 1) passes flags 0 and start id 1, which starts the download.
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
        File apk = new File(service.downloadDir, "f9.apk");
        // The install activity starts only after the download finishes on another thread, so the
        // test waits for it.
        Intent install = await(() -> shadowOf(app).getNextStartedActivity());

        assertTrue(apk.isFile());
        // The file is 200 KiB, which is 204800 bytes.
        assertEquals(200 * 1024, apk.length());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.weather.rainbow.mark.FADFileProvider", install.getData().getAuthority());
        // The notification's progress and maximum both equal 204800, so the progress counts bytes,
        // not percent, and it ends full.
        Bundle shown = service.downloadTasks.get(url).builder.build().extras;
        assertEquals("Ad f9", shown.getString(Notification.EXTRA_TITLE));
        assertEquals(200 * 1024, shown.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(200 * 1024, shown.getInt(Notification.EXTRA_PROGRESS_MAX));
    }

    @Test
    public void aStickyRestartWithoutAnIntentStartsNothing() {
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // After a sticky restart with a null intent, the service still returns START_STICKY and
        // queues no task.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
        assertTrue(service.downloadTasks.isEmpty());
    }

    @Test
    public void anApkAlreadyInTheSharedStorageIsNotInstalledWithoutDownloadingIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getDrawable(app.getApplicationInfo().icon));
        // The mounted state lets the shared external storage directory be created and written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File shared = new File(Environment.getExternalStorageDirectory(), "FADDOWNLOAD/f9.apk");
        shared.getParentFile().mkdirs();
        // A one-byte file already sits under FADDOWNLOAD with the same name.
        Files.write(shared.toPath(), new byte[]{1});
        Intent start = new Intent(app, DownloadService.class)
                .putExtra("apk_url", System.getProperty("skyapp.server") + "fad/download/f9.apk");
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
        await(() -> shadowOf(app).getNextStartedActivity());
        // The file in downloadDir is the full 204800 bytes, so the one-byte shared copy was not
        // used in place of a download.
        assertEquals(200 * 1024, new File(service.downloadDir, "f9.apk").length());
    }
}
