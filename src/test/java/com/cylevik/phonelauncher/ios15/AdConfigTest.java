/*
 * Tests the ad-configuration path: Splash_Activity fetching from its configured URL, the listener
 * storing fields under AdPreferences.NAME and then launching the home screen, AdConfigRequest's
 * cache-header and charset parsing, and its error delivery. A local HTTP server answers the
 * requests, and stop closes it after each test.
 */
package com.cylevik.phonelauncher.ios15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.net.Uri;

import com.android.volley.Cache;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    private HttpServer server;

    /**
     * Serves the same status and body on every path of 127.0.0.1. Port 0 picks a free port, which
     * is read back through getAddress. The server is kept in the field so stop can close it.
     */
    private HttpServer serve(int port, int status, byte[] body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Builds the envelope the parser reads: a json_data string holding escaped JSON with a
     * one-entry Data array. account is inserted raw, so pass either an escaped quoted string or
     * the bare word null.
     */
    private static String config(String adFlag, String account) {
        return "{\"json_data\":\"{\\\"Data\\\":[{\\\"Adflag\\\":\\\"" + adFlag + "\\\",\\\"Adtime\\\":\\\"30\\\",\\\"Adstyle\\\":\\\"s\\\","
                + "\\\"Adstatus\\\":\\\"1\\\",\\\"account\\\":" + account + "}]}\"}";
    }

    private static SharedPreferences stored(Splash_Activity splash) {
        return splash.getSharedPreferences(AdPreferences.NAME, 0);
    }

    @Test
    public void startFetchesStoresAndContinuesToTheHomeScreen() throws Exception {
        Splash_Activity probe = Robolectric.buildActivity(Splash_Activity.class).get();
        // The server listens on the port of the app's own config URL. This first activity is only
        // built, not set up, so it can be used to read resources.
        int port = Uri.parse(probe.getString(R.string.ad_config_url)).getPort();
        serve(port, 200, Files.readAllBytes(Paths.get("stubs/ad_config.json")));
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // The splash finishes only after the response is handled, so waiting for isFinishing also
        // covers the stores.
        LauncherHost.waitFor(splash::isFinishing);
        assertEquals("1", stored(splash).getString("Ad_Flag", null));
        assertEquals("launcher-dev", stored(splash).getString("account", null));
        assertEquals("fb-banner-unit", stored(splash).getString("fb-banner", null));
        assertEquals(New_iLauncher_MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrNullValuesKeepStoredOnesAndBadResponsesStillContinue() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).create().get();
        shadowOf(splash).clearNextStartedActivities();
        // No queue is used, because responses are delivered by calling deliverResponse directly.
        // That is why the URL is empty and no error listener is given.
        AdConfigRequest request = new AdConfigRequest(Request.Method.GET, "", new SplashConfigListener(splash), null);
        request.deliverResponse(config("7", "\\\"acc\\\""));
        // An empty flag and a JSON null are skipped, so the 7 and acc stored by the first delivery
        // remain.
        request.deliverResponse(config("", "null"));
        assertEquals("7", stored(splash).getString("Ad_Flag", null));
        assertEquals("acc", stored(splash).getString("account", null));
        // Missing keys after "account": what came before is stored, and the launch goes on.
        request.deliverResponse(config("8", "\\\"acc\\\""));
        assertEquals("8", stored(splash).getString("Ad_Flag", null));
        assertTrue(shadowOf(splash).getNextStartedActivity() != null);
        shadowOf(splash).clearNextStartedActivities();
        // Even a body that cannot be parsed at all leads on to the next activity.
        request.deliverResponse("not json");
        assertTrue(shadowOf(splash).getNextStartedActivity() != null);
    }

    /**
     * The headers come as name and value pairs in turn. A 200 response is parsed directly, without
     * any network.
     */
    private static Response<String> parse(String body, String... headers) {
        List<Header> all = new ArrayList<>();
        for (int i = 0; i < headers.length; i += 2) {
            all.add(new Header(headers[i], headers[i + 1]));
        }
        return new AdConfigRequest(Request.Method.GET, "", null, null)
                .parseNetworkResponse(new NetworkResponse(200, body.getBytes(StandardCharsets.UTF_8), false, 0, all));
    }

    @Test
    public void parseNetworkResponseFollowsTheCacheHeaders() {
        // A lowercase header name still counts. no-store gives no cache entry, even when max-age
        // is present.
        assertNull(parse("x", "cache-control", "max-age=60, no-store").cacheEntry);
        long now = System.currentTimeMillis();
        Cache.Entry entry = parse("x", "Cache-Control", "max-age=60, stale-while-revalidate=30", "ETag", "e1").cacheEntry;
        // softTtl is now plus max-age, 60 000 ms. ttl adds the 30 s stale-while-revalidate window,
        // giving 90 000 ms. The 1000 ms delta allows for elapsed time.
        assertEquals(now + 60_000, entry.softTtl, 1000);
        assertEquals(now + 90_000, entry.ttl, 1000);
        assertEquals("e1", entry.etag);
        entry = parse("x", "Cache-Control", "max-age=60, stale-while-revalidate=30, must-revalidate").cacheEntry;
        // must-revalidate removes the stale window, so ttl equals softTtl.
        assertEquals(entry.softTtl, entry.ttl);
        entry = parse("x", "Date", "Tue, 15 Dec 2026 10:00:00 GMT", "Expires", "Tue, 15 Dec 2026 10:05:00 GMT").cacheEntry;
        // ttl is now plus the gap between Expires and Date, five minutes here, not the absolute
        // Expires time.
        assertEquals(now + 300_000, entry.ttl, 1000);
        entry = parse("x", "Date", "Tue, 15 Dec 2026 10:00:00 GMT", "Expires", "0").cacheEntry;
        // An Expires value that is not a date, such as 0, gives ttl 0, meaning already expired.
        assertEquals(0, entry.ttl);
        // With charset UTF-8, the two bytes of é decode back to é. Without a charset, each byte is
        // read as its own character.
        assertEquals("é", parse("é", "Content-Type", "text/plain; charset=UTF-8").result);
        assertEquals("Ã©", parse("é", "Content-Type", "text/plain").result);
    }

    @Test
    public void failedRequestsReachTheErrorListener() throws Exception {
        serve(0, 500, new byte[0]);
        // There are two kinds of failure: a 500 from the local server, and a connection to port 9,
        // where the test relies on nothing listening.
        for (String url : new String[]{"http://127.0.0.1:" + server.getAddress().getPort() + "/", "http://127.0.0.1:9/"}) {
            AtomicReference<Exception> error = new AtomicReference<>();
            Volley.newRequestQueue(RuntimeEnvironment.getApplication()).add(new AdConfigRequest(Request.Method.GET, url, null, error::set));
            // The real Volley queue works on its own threads, so waitFor turns the main looper
            // until the error listener has received an exception.
            LauncherHost.waitFor(() -> error.get() != null);
        }
    }
}
