/*
 * Sets Beijing, found through the GPS repository's city search, as the only default city and opens
 * the earning share screen. It waits for the temperature and checks that the city label shows the
 * city's adm2 name. Sharing to the timeline saves a jpg into the Pictures folder and toasts
 * success, and sharing to a chat asks for WeChat to be installed. After each test the city manager
 * and the MMKV stores are cleared, so the city does not carry into other tests.
 */
package com.weather.rainbow.money;

import static com.weather.rainbow.money.MoneyTestApp.lastToast;
import static com.weather.rainbow.money.MoneyTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.widget.TextView;

import com.cq.lib.mmap.MmkvStore;
import com.valdanor.xmads.R;
import com.weather.rainbow.gps.GpsLocationRepository;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.cache.CityManager;
import com.weather.rainbow.money.share.EarningShareActivity;
import com.weather.rainbow.money.share.EarningShareFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = MoneyTestApp.class)
public class ShareTest {

    @After
    public void forgetTheCity() {
        CityManager.resetInstance();
        MmkvStore.instances.clear();
    }

    @Test
    public void weatherCardIsSavedAndWeChatIsAskedFor() {
        // Reset here as well as in @After, so the city list this test builds does not start from
        // state left by a test in another class.
        CityManager.resetInstance();
        // Takes the first search result; an empty result fails here with
        // IndexOutOfBoundsException.
        GPSData beijing = new GpsLocationRepository().searchCitiesObservable("北京").blockingFirst().get(0);
        CityManager.getInstance().addCity(beijing);
        CityManager.getInstance().setDefaultCity(beijing);
        // Grants external storage writing up front, so saving the card is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        EarningShareActivity activity = Robolectric.buildActivity(EarningShareActivity.class).setup().get();
        EarningShareFragment card = (EarningShareFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // A non-empty temperature is the sign that the weather data has been bound to the card.
        waitFor(() -> card.tempText.getText().length() > 0);
        assertEquals(beijing.getAdm2(), card.cityText.getText().toString());

        activity.findViewById(R.id.share_button).performClick();
        // The latest dialog is the share sheet that the share button just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat_timeline).performClick();
        waitFor(() -> "保存成功".equals(lastToast()));
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        // Assumes the Pictures folder exists and holds the saved card; if the folder is missing,
        // listFiles returns null and the check fails with a NullPointerException.
        assertTrue(pictures.listFiles()[0].getName().endsWith(".jpg"));

        activity.findViewById(R.id.share_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat_session).performClick();
        // No WeChat app is installed in the test environment, so sharing to a chat ends in the
        // install prompt toast.
        waitFor(() -> "请先安装微信后重试".equals(lastToast()));
    }
}
