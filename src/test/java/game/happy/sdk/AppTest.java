/*
 * Base for the Robolectric tests. Before each test it nulls every static field typed as its own
 * class in LabelUtil, SDKHelper, Ad233Util and FloatBtn, so each getInstance builds a new object.
 * labels serves JSON from one local HttpServer per JVM on the label_server port, re-runs the
 * application's onCreate and waits for the served cptlsj. await, idle and logged drive the main
 * looper and count ShadowLog lines.
 */
package game.happy.sdk;

import android.net.Uri;
import android.os.Looper;

import com.elvilia.ad233.Ad233Util;
import com.elvilia.ad233.AdCallback;
import com.elvilia.hwsdkhelper.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import game.happy.afloat.FloatBtn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test on a fresh app: the SDK's singletons are dropped, and a label server on the
 * label_server setting serves the app's label name.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static HttpServer server;
    /**
     * Volatile because the server's handler thread reads it while the test thread replaces it.
     */
    private static volatile String served = "{}";

    @Before
    public void dropSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{LabelUtil.class, SDKHelper.class, Ad233Util.class, FloatBtn.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Only the self-typed holder field matches; instance fields go with the dropped
                // object.
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /**
     * Serves json as the app's label config, starts the app again and waits for its cptlsj.
     */
    static void labels(String json) throws Exception {
        // getInt throws if cptlsj is absent, so every JSON passed here must carry it, since it is
        // the marker the wait below checks.
        final int cptlsj = new JSONObject(json).getInt("cptlsj");
        served = json;
        // The server is started once and kept; later calls only swap served.
        if (server == null) {
            int port = Uri.parse(MainApplication.application.getString(R.string.label_server)).getPort();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    // Any other path gets 404 with no body (length -1), which LabelUtilTest relies
                    // on for its failed fetch.
                    String path = "/" + MainApplication.application.params.getLabelName() + ".json";
                    byte[] body = served.getBytes("UTF-8");
                    boolean found = exchange.getRequestURI().getPath().equals(path);
                    exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
                    exchange.getResponseBody().write(found ? body : new byte[0]);
                    exchange.close();
                }
            });
            server.start();
        }
        // The wait below depends on onCreate starting a new label fetch.
        MainApplication.application.onCreate();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The -1 default can only match if a test serves cptlsj -1.
                return LabelUtil.getInstance().labelValue(null, "cptlsj", -1) == cptlsj;
            }
        });
    }

    /**
     * Runs the main looper, without moving its clock, while background threads work.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        // Up to 250 tries of 20 ms, about 5 s, before failing. idle() runs due tasks without
        // moving the clock, so timed ad events don't fire while waiting.
        for (int i = 0; !condition.call(); i++) {
            assertTrue("timed out", i < 250);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void idle(long millis) {
        // Moves the looper clock by millis and runs the tasks due by then; idle(0) runs only tasks
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int logged(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Counts lines that contain the text, so "show" matches every kind of show line.
            count += item.msg.contains(text) ? 1 : 0;
        }
        return count;
    }

    /**
     * Records the callbacks that an ad call fires.
     */
    static class Calls implements AdCallback {
        final List<String> calls = new ArrayList<String>();

        @Override
        public void noSupportAd() {
            calls.add("noSupportAd");
        }

        @Override
        public void onReward() {
            calls.add("onReward");
        }

        @Override
        public void onClose(boolean closeAd) {
            calls.add("onClose");
        }
    }
}
