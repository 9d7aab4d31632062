/*
 * Exercises the core libraries, namely the BaseApplication subclass, MmkvStore, RxOk requests and
 * parsers, downloads and XAnn event reports, against an HttpServer bound to a random local port.
 * The server handler queues each request's raw query and body on requests and replies with
 * whatever the volatile answer field holds. A test therefore sets answer before making its call
 * and reads the queue afterwards. startServer also reinitializes RxOk with a new OkHttpClient and
 * installs a parameter-assembly hook: POST requests get app and user objects, while other requests
 * get app as a JSON string. The reporting tests point XAnn at the server's /report path through
 * initXAnn.
 */
package com.cq.weather.lib.base;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cq.lib.ann.AnnConfig;
import com.cq.lib.ann.XAnn;
import com.cq.lib.ann.app.JsonParams;
import com.cq.lib.data.channel.Channel;
import com.cq.lib.data.json.XJson;
import com.cq.lib.data.meta.AppMeta;
import com.cq.lib.mmap.MmkvStore;
import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.parsers.LeleObserver;
import com.cq.lib.network.rxok.RxOk;
import com.cq.weather.lib.network.PubParams;
import com.cq.weather.lib.os.ActivityStayTimer;
import com.cq.weather.lib.os.AppStateManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The core libraries' jobs, through the calls the app makes, against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreJobsTest.CoreApp.class)
public class CoreJobsTest {
    public static class CoreApp extends BaseApplication {
        public boolean started;

        @Override
        public String getChannel() {
            // A comma-separated channel string; Channel.getChannel() yields its first field, 4000,
            // as the first test asserts.
            return "4000,4000,1";
        }

        @Override
        public void initApp() {
            // MmkvStore is initialized during application setup, so every test can use the store.
            MmkvStore.initialize(this);
            started = true;
        }
    }

    public static class Echo {
        public String name;
        public int count;
    }

    private HttpServer server;
    /**
     * Filled on the server's handler threads and drained on the test thread; the blocking queue
     * hands each entry across.
     */
    private final BlockingQueue<String[]> requests = new LinkedBlockingQueue<>();
    /**
     * volatile so that the server thread sees a reply a test set just before sending its request.
     */
    private volatile String answer = "";

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; url() reads the chosen port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            // getRawQuery keeps the percent-encoding, which nextQuery decodes through Uri; it is
            // null when the request has no query.
            requests.add(new String[]{ex.getRequestURI().getRawQuery(), body});
            byte[] out = answer.getBytes(UTF_8);
            // A zero length means chunked transfer in HttpServer, which is what an empty answer
            // gets.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            // close ends the exchange and releases its streams.
            ex.close();
        });
        server.start();
        // App id 1002 and token tok are the values the POST and report tests later find in request
        // bodies and queries.
        PubParams params = new PubParams.Builder().setAppId("1002").setParamsToken(() -> "tok").build();
        // a plain client: a SkyApp of an earlier test in this class loader left its token interceptor on the shared one
        RxOk.init(new OkHttpClient(), true);
        // POST bodies get app and user as nested objects; other methods get app as a JSON string,
        // which the report test parses back.
        RxOk.setOnParamAssembly(p -> p.getMethod().isPost()
                ? p.add("app", params.getApp()).add("user", params.getUser())
                : p.add("app", XJson.toJson(params.getApp())));
    }

    @After
    public void stopServer() {
        // stop(0) closes the server at once, without waiting for exchanges to finish.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private Uri nextQuery() throws InterruptedException {
        // Waits up to ten seconds; on timeout poll returns null and the next line throws
        // NullPointerException.
        String[] request = requests.poll(10, TimeUnit.SECONDS);
        // A placeholder host turns the raw query into a full URI so that Uri can parse its
        // parameters.
        return Uri.parse("http://h/?" + request[0]);
    }

    private void initXAnn(Context context) {
        // The config sends reports to the local server with reporting enabled, and adds the
        // channel as a common parameter.
        XAnn.init(new AnnConfig() {
            public Context getContext() { return context; }
            public boolean hasShownWelcome() { return true; }
            public boolean isReportEnabled() { return true; }
            public String getReportUrl() { return url("/report"); }
            public String getChannel() { return Channel.getChannel(); }
            public Map<String, String> getCommonParams() { return Collections.singletonMap("channel", getChannel()); }
            public String getUmengAppKey() { return null; }
        });
    }

    @Test
    public void applicationSetsUpTheCoreInTheMainProcess() {
        CoreApp app = (CoreApp) RuntimeEnvironment.getApplication();
        // getInstance returns the very object Robolectric created.
        assertSame(app, BaseApplication.getInstance());
        assertTrue(app.started);
        assertEquals("4000", Channel.getChannel());
        assertEquals("1.0.0", AppMeta.getVersionName());
    }

    @Test
    public void mmkvStoreReadsBackWhatItStored() {
        // The puts are chained on one store, and a separate getDefault call reads the values back.
        MmkvStore.getDefault().putString("city_default", "101010100").putInt("NoticeView_randomKey", 3).putBoolean("isFristIn", false);
        MmkvStore store = MmkvStore.getDefault();
        assertEquals("101010100", store.getString("city_default", null));
        assertEquals(3, store.getInt("NoticeView_randomKey", 0));
        assertEquals(false, store.getBoolean("isFristIn", true));
        // A key that was never stored returns the given default, -1.
        assertEquals(-1, store.getLong("appTime", -1));
    }

    @Test
    public void postJsonSendsTheAssembledParamsAndParsesTheResultData() throws Exception {
        // count arrives as an empty string; the assertion below expects the parsed int to be 0.
        answer = "{\"errorCode\":0,\"errorMsg\":\"\",\"status\":\"\",\"result\":{\"code\":0,\"msg\":\"ok\","
                + "\"data\":{\"name\":\"北京\",\"count\":\"\"}}}";
        // blockingFirst waits on the calling thread for the reply and returns the parsed data of
        // result.
        Echo echo = RxOk.postJson(url("/sky")).add("request", 7)
                .asParser(LeleApiResultParser.create(Echo.class)).blockingFirst();
        assertEquals("北京", echo.name);
        assertEquals(0, echo.count);
        // take blocks until the handler has queued this request; index 1 holds its body.
        JSONObject body = new JSONObject(requests.take()[1]);
        assertEquals(7, body.getInt("request"));
        // app.id and user.token come from the PubParams built in startServer and are added by the
        // assembly hook.
        assertEquals("1002", body.getJSONObject("app").getString("id"));
        assertEquals("tok", body.getJSONObject("user").getString("token"));
    }

    @Test
    public void apiErrorReachesTheObserversErrorCallback() {
        // A non-zero errorCode with no result: the parser reports an error instead of data.
        answer = "{\"errorCode\":401001,\"errorMsg\":\"need login\",\"status\":0}";
        // A one-element array lets the anonymous observer store a value that the test reads after
        // blockingSubscribe returns.
        String[] got = new String[1];
        RxOk.postJson(url("/user")).asParser(LeleApiResultParser.create(String.class)).blockingSubscribe(new LeleObserver<String>() {
            @Override
            public void onSuccess(String s) {
                fail("no data on an api error");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Code and message are joined so that one assertion checks both.
                got[0] = errorCode + " " + errorMsg;
            }
        });
        assertEquals("401001 need login", got[0]);
    }

    @Test
    public void downloadWritesTheFileAndReportsProgress() {
        answer = "apk-bytes";
        // The test does not create the dl subdirectory itself; the length check below shows the
        // file was written there.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl/app.apk");
        List<Integer> progress = new CopyOnWriteArrayList<>();
        String path = RxOk.get(url("/app.apk")).add("ts", 1)
                .asDownload(file.getPath(), null, p -> progress.add(p.getProgress())).blockingFirst();
        assertEquals(file.getPath(), path);
        // 9 is the byte length of answer, apk-bytes.
        assertEquals(9, file.length());
        // The last progress value reported is 100.
        assertEquals(100, (int) progress.get(progress.size() - 1));
    }

    @Test
    public void viewEventIsReportedUnderItsPageCode() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        initXAnn(app);
        FrameLayout page = new FrameLayout(app);
        TextView child = new TextView(app);
        page.addView(child);
        // The page code is set on the parent, yet the event tracked on the child reports it, so
        // the code is looked up through the child's ancestors.
        XAnn.setPageCode(page, "HomePage");
        XAnn.trackViewWithParams(child, "ea6b916858869ff39d219a485719a610", JsonParams.of("fxDate", "2026-12-16"));
        // The tracking call sends one request to /report, and its query carries the event fields.
        Uri q = nextQuery();
        assertEquals("HomePage", q.getQueryParameter("page_code"));
        assertEquals("ea6b916858869ff39d219a485719a610", q.getQueryParameter("pt_code"));
        assertEquals("{\"fxDate\":\"2026-12-16\"}", q.getQueryParameter("msg"));
        assertEquals("4000", q.getQueryParameter("channel"));
        // app arrives as a JSON string because the assembly hook serializes it for requests that
        // are not POST.
        assertEquals("1002", new JSONObject(q.getQueryParameter("app")).getString("id"));
    }

    @Test
    public void confirmDialogReportsUnderTheKeySetAfterItWasBuilt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        initXAnn(activity);
        // The message is set after create, and the report still carries it as page_code.
        ConfirmDialog dialog = ConfirmDialog.create(activity).setMessage("CityManagerFragment_DelDefCityDialog");
        // sureButton is clicked directly; the dialog is never shown.
        dialog.sureButton.performClick();
        Uri q = nextQuery();
        assertEquals("CityManagerFragment_DelDefCityDialog", q.getQueryParameter("page_code"));
        assertEquals("66ae2920a867a989a2a3b734b1bc7448", q.getQueryParameter("pt_code"));
    }

    @Test
    public void activityStayIsReportedAndTheAppTimeKeptForTheNextStart() throws Exception {
        // The app's time is a process total: drop what earlier tests' apps added to it.
        ActivityStayTimer.totalTime = 0;
        initXAnn(RuntimeEnvironment.getApplication());
        // Registered before the activity is built, so AppStateManager sees that activity's whole
        // lifecycle.
        AppStateManager.getInstance().register(RuntimeEnvironment.getApplication());
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        // Two seconds of main-looper clock pass while the activity is resumed.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Pausing ends the stay and sends the report read below.
        page.pause();
        Uri q = nextQuery();
        assertEquals("WeatherApp", q.getQueryParameter("page_code"));
        assertEquals("11a5b9b18835560dbcacbf2be15366ae", q.getQueryParameter("pt_code"));
        // msg maps the activity's class name to its stay in milliseconds.
        long stay = new JSONObject(q.getQueryParameter("msg")).getLong("android.app.Activity");
        // Allows 2000 to 2999 ms: the two seconds idled plus any clock movement during setup.
        assertTrue(stay >= 2000 && stay < 3000);
        page.stop().destroy();
        // After destroy, the appTime kept in the WeatherApp store equals the reported stay,
        // because totalTime started from 0.
        assertEquals(stay, MmkvStore.getNamed("WeatherApp").getLong("appTime", -1));
    }
}
