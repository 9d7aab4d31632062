package local.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.cq.lib.data.json.XJson;
import com.cq.lib.network.parsers.LeleApiResult;
import com.google.gson.reflect.TypeToken;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.SkyData;
import com.weather.rainbow.model.sky.bean.wrap.SearchResult;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalServerTest {

    private static <T> T post(String url, String request, Class<T> type) throws IOException {
        RequestBody body = RequestBody.create("{\"request\":" + request + "}", MediaType.get("application/json; charset=UTF-8"));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            LeleApiResult<T> result = XJson.fromJsonType(response.body().string(),
                    TypeToken.getParameterized(LeleApiResult.class, type).getType());
            assertEquals(0, result.getErrorCode());
            return result.getResult().getData();
        }
    }

    @Test
    public void skyIsComputedPerCityAndStableForOneCity() throws IOException {
        SkyData beijing = post(ApiUrls.SKY_URL, "{\"location\":\"101010100\",\"locationDegree\":\"116.407,39.904\"}", SkyData.class);
        SkyData guangzhou = post(ApiUrls.SKY_URL, "{\"location\":\"101280101\",\"locationDegree\":\"113.264,23.129\"}", SkyData.class);
        assertEquals(15, beijing.getDaily().size());
        assertEquals(24, beijing.getHourly().size());
        assertEquals(beijing.getDaily().get(0).getFxDate(), beijing.getWnl().get(0).getDate());
        assertNotEquals(XJson.toJson(beijing.getDaily()), XJson.toJson(guangzhou.getDaily()));
        SkyData again = post(ApiUrls.WEATHER_URL, "{\"location\":\"101010100\"}", SkyData.class);
        assertEquals(XJson.toJson(beijing.getDaily()), XJson.toJson(again.getDaily()));
    }

    @Test
    public void citySearchByNameAndByPlace() throws IOException {
        List<GPSData> found = post(ApiUrls.SEARCH_CITY, "{\"location\":\"广州\"}", SearchResult.class).getHotCitiesSearch();
        assertEquals("101280101", found.get(0).getId());
        assertTrue(post(ApiUrls.SEARCH_CITY, "{\"location\":\"无此城\"}", SearchResult.class).getHotCitiesSearch().isEmpty());
        List<GPSData> near = post(ApiUrls.SEARCH_CITY, "{\"location\":\"121.47,31.23\"}", SearchResult.class).getHotCitiesSearch();
        assertEquals("上海", near.get(0).getName());
    }
}
