/*
 * Fetches a remote ad configuration with Volley and copies its fields into the splash screen's
 * preferences before the launch goes on. Volley first calls parseNetworkResponse, which decodes
 * the body with the charset from the headers and builds a cache entry from the HTTP caching
 * headers. It then hands the decoded string to deliverResponse. That method unwraps a JSON string
 * nested inside another, reads the first record of its Data array and stores each non-empty field
 * through the activity's prefs object. It calls continueLaunch on the activity whether parsing
 * succeeds or fails.
 */
package com.cylevik.phonelauncher.ios15;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import androidx.annotation.Nullable;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigRequest extends Request<String> {
    /**
     * Guards reads of listener, so a thread that swaps the listener while holding this same
     * monitor is seen consistently by deliverResponse.
     */
    public final Object lock = new Object();

    /**
     * Null means nothing is stored and continueLaunch is not called.
     */
    @Nullable
    public Response.Listener<String> listener;


    public AdConfigRequest(int method, String url, @Nullable Response.Listener<String> listener,
                          @Nullable Response.ErrorListener errorListener) {
        // The error listener goes to Volley, which calls it for network or HTTP failures; those
        // never reach deliverResponse.
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public void deliverResponse(String response) {
        // Copies the listener under the lock, then works on the local copy outside it so the lock
        // is not held during JSON parsing and preference writes.
        Response.Listener<String> listener;
        synchronized (lock) {
            listener = this.listener;
        }
        if (listener != null) {
            // The listener must be a SplashConfigListener whose activity field holds a
            // Splash_Activity, or this cast throws ClassCastException, which the JSONException
            // handler below does not catch.
            Splash_Activity activity = (Splash_Activity) ((SplashConfigListener) listener).activity;
            try {
                JSONObject responseJson = new JSONObject(response);

                // The payload is double-encoded: json_data is a string holding JSON, and its Data
                // field is again a string holding a JSON array, so each level is parsed from text.
                JSONObject jsonData = new JSONObject(responseJson.getString("json_data"));
                JSONArray jsonArray = new JSONArray(jsonData.getString("Data"));

                // Each bare getString call throws JSONException if the key is missing from the
                // first record. That skips every later key but keeps the values already committed
                // above.
                jsonArray.getJSONObject(0).getString("Adflag");
                // Values that are empty or read back as the literal text "null" leave the stored
                // preference unchanged. For example, an Adflag of "" keeps the previous Ad_Flag.
                if (!jsonArray.getJSONObject(0).getString("Adflag").isEmpty() && !jsonArray.getJSONObject(0).getString("Adflag").equals("null"))
                    activity.prefs.editor.putString("Ad_Flag", jsonArray.getJSONObject(0).getString("Adflag")).commit();

                jsonArray.getJSONObject(0).getString("Adtime");
                if (!jsonArray.getJSONObject(0).getString("Adtime").isEmpty() && !jsonArray.getJSONObject(0).getString("Adtime").equals("null"))
                    activity.prefs.editor.putString("Ad_Time_Interval", jsonArray.getJSONObject(0).getString("Adtime")).commit();

                jsonArray.getJSONObject(0).getString("Adstyle");
                if (!jsonArray.getJSONObject(0).getString("Adstyle").isEmpty() && !jsonArray.getJSONObject(0).getString("Adstyle").equals("null"))
                    activity.prefs.editor.putString("Adstyle", jsonArray.getJSONObject(0).getString("Adstyle")).commit();


                // From here on, values go through typed setters on prefs instead of raw editor
                // keys; how they persist is up to those setters.
                jsonArray.getJSONObject(0).getString("Adstatus");
                if (!jsonArray.getJSONObject(0).getString("Adstatus").isEmpty() && !jsonArray.getJSONObject(0).getString("Adstatus").equals("null"))
                    activity.prefs.setAdStatus(jsonArray.getJSONObject(0).getString("Adstatus"));

                jsonArray.getJSONObject(0).getString("account");
                if (!jsonArray.getJSONObject(0).getString("account").isEmpty() && !jsonArray.getJSONObject(0).getString("account").equals("null"))
                    activity.prefs.setAccount(jsonArray.getJSONObject(0).getString("account"));


                jsonArray.getJSONObject(0).getString("pp");
                if (!jsonArray.getJSONObject(0).getString("pp").isEmpty() && !jsonArray.getJSONObject(0).getString("pp").equals("null"))
                    activity.prefs.setPrivacyPolicy(jsonArray.getJSONObject(0).getString("pp"));

                jsonArray.getJSONObject(0).getString("qureka");
                if (!jsonArray.getJSONObject(0).getString("qureka").isEmpty() && !jsonArray.getJSONObject(0).getString("qureka").equals("null"))
                    activity.prefs.setQureka(jsonArray.getJSONObject(0).getString("qureka"));

                jsonArray.getJSONObject(0).getString("qureka-link");
                if (!jsonArray.getJSONObject(0).getString("qureka-link").isEmpty() && !jsonArray.getJSONObject(0).getString("qureka-link").equals("null"))
                    activity.prefs.setQurekaLink(jsonArray.getJSONObject(0).getString("qureka-link"));


                jsonArray.getJSONObject(0).getString("admob-splash");
                if (!jsonArray.getJSONObject(0).getString("admob-splash").isEmpty() && !jsonArray.getJSONObject(0).getString("admob-splash").equals("null"))
                    activity.prefs.setAdmobSplash(jsonArray.getJSONObject(0).getString("admob-splash"));

                jsonArray.getJSONObject(0).getString("admob-full");
                if (!jsonArray.getJSONObject(0).getString("admob-full").isEmpty() && !jsonArray.getJSONObject(0).getString("admob-full").equals("null"))
                    activity.prefs.setAdmobFull(jsonArray.getJSONObject(0).getString("admob-full"));

                jsonArray.getJSONObject(0).getString("admob-native");
                if (!jsonArray.getJSONObject(0).getString("admob-native").isEmpty() && !jsonArray.getJSONObject(0).getString("admob-native").equals("null"))
                    activity.prefs.setAdmobNative(jsonArray.getJSONObject(0).getString("admob-native"));


                jsonArray.getJSONObject(0).getString("admob-banner");
                if (!jsonArray.getJSONObject(0).getString("admob-banner").isEmpty() && !jsonArray.getJSONObject(0).getString("admob-banner").equals("null"))
                    activity.prefs.setAdmobBanner(jsonArray.getJSONObject(0).getString("admob-banner"));


                jsonArray.getJSONObject(0).getString("admob-open");
                if (!jsonArray.getJSONObject(0).getString("admob-open").isEmpty() && !jsonArray.getJSONObject(0).getString("admob-open").equals("null"))
                    activity.prefs.setAdmobOpen(jsonArray.getJSONObject(0).getString("admob-open"));


                jsonArray.getJSONObject(0).getString("adx-full");
                if (!jsonArray.getJSONObject(0).getString("adx-full").isEmpty() && !jsonArray.getJSONObject(0).getString("adx-full").equals("null"))
                    activity.prefs.setAdxFull(jsonArray.getJSONObject(0).getString("adx-full"));


                jsonArray.getJSONObject(0).getString("adx-native");
                if (!jsonArray.getJSONObject(0).getString("adx-native").isEmpty() && !jsonArray.getJSONObject(0).getString("adx-native").equals("null"))
                    activity.prefs.setAdxNative(jsonArray.getJSONObject(0).getString("adx-native"));

                jsonArray.getJSONObject(0).getString("adx-banner");
                if (!jsonArray.getJSONObject(0).getString("adx-banner").isEmpty() && !jsonArray.getJSONObject(0).getString("adx-banner").equals("null"))
                    activity.prefs.setAdxBanner(jsonArray.getJSONObject(0).getString("adx-banner"));


                jsonArray.getJSONObject(0).getString("adx-open");
                if (!jsonArray.getJSONObject(0).getString("adx-open").isEmpty() && !jsonArray.getJSONObject(0).getString("adx-open").equals("null"))
                    activity.prefs.setAdxOpen(jsonArray.getJSONObject(0).getString("adx-open"));

                jsonArray.getJSONObject(0).getString("clickflag");
                if (!jsonArray.getJSONObject(0).getString("clickflag").isEmpty() && !jsonArray.getJSONObject(0).getString("clickflag").equals("null"))
                    activity.prefs.setClickFlag(jsonArray.getJSONObject(0).getString("clickflag"));

                jsonArray.getJSONObject(0).getString("click");
                if (!jsonArray.getJSONObject(0).getString("click").isEmpty() && !jsonArray.getJSONObject(0).getString("click").equals("null"))
                    activity.prefs.setClick(jsonArray.getJSONObject(0).getString("click"));

                // For the remaining keys there is no separate presence call; the first getString
                // in the condition plays that role and throws if the key is absent.
                if (jsonArray.getJSONObject(0).getString("admob-splash-open") != null && !jsonArray.getJSONObject(0).getString("admob-splash-open").isEmpty() && !jsonArray.getJSONObject(0).getString("admob-splash-open").equals("null"))
                    activity.prefs.setAdmobSplashOpen(jsonArray.getJSONObject(0).getString("admob-splash-open"));

                if (jsonArray.getJSONObject(0).getString("splash") != null && !jsonArray.getJSONObject(0).getString("splash").isEmpty() && !jsonArray.getJSONObject(0).getString("splash").equals("null"))
                    activity.prefs.setSplash(jsonArray.getJSONObject(0).getString("splash"));

                if (jsonArray.getJSONObject(0).getString("fb-full") != null && !jsonArray.getJSONObject(0).getString("fb-full").isEmpty() && !jsonArray.getJSONObject(0).getString("fb-full").equals("null"))
                    activity.prefs.setFbFull(jsonArray.getJSONObject(0).getString("fb-full"));

                if (jsonArray.getJSONObject(0).getString("fb-native") != null && !jsonArray.getJSONObject(0).getString("fb-native").isEmpty() && !jsonArray.getJSONObject(0).getString("fb-native").equals("null"))
                    activity.prefs.setFbNative(jsonArray.getJSONObject(0).getString("fb-native"));

                if (jsonArray.getJSONObject(0).getString("fb-banner") != null && !jsonArray.getJSONObject(0).getString("fb-banner").isEmpty() && !jsonArray.getJSONObject(0).getString("fb-banner").equals("null"))
                    activity.prefs.setFbBanner(jsonArray.getJSONObject(0).getString("fb-banner"));

                // Reached only when every key above was present in the first record.
                activity.continueLaunch();
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed body, a missing key or an empty Data array all end here, so the
                // launch still continues with whatever preferences were stored before the failure.
                activity.continueLaunch();
            }
        }
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        // Runs on a Volley worker thread before deliverResponse; the string returned here is what
        // deliverResponse receives.
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // If the header's charset name is not supported, the body is decoded with the platform
            // default charset.
            parsed = new String(response.data);
        }

        // The expiry times below are absolute epoch milliseconds based on the device clock, not on
        // the server's Date header.
        long now = System.currentTimeMillis();
        Cache.Entry cacheEntry = null;
        Map<String, String> headers = response.headers;
        long serverDate = 0;
        long lastModified = 0;
        long serverExpires = 0;
        long softExpire = 0;
        long finalExpire = 0;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;
        String serverEtag = null;
        String headerValue;
        // Without response headers, cacheEntry stays null and the result is delivered without
        // caching.
        if (headers != null) {
            headerValue = headers.get("Date");
            if (headerValue != null) {
                serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }
            headerValue = headers.get("Cache-Control");
            if (headerValue != null) {
                hasCacheControl = true;
                // Directives are split on commas and trimmed, so "max-age=60, must-revalidate"
                // yields the tokens "max-age=60" and "must-revalidate".
                String[] tokens = headerValue.split(",", 0);
                for (int i = 0; i < tokens.length; i++) {
                    String token = tokens[i].trim();
                    if (token.equals("no-cache") || token.equals("no-store")) {
                        // Uncacheable: deliver the body without a cache entry.
                        return Response.success(parsed, null);
                    } else if (token.startsWith("max-age=")) {
                        try {
                            // Eight is the length of "max-age=". An unparsable number is ignored
                            // and maxAge stays 0, which makes the entry stale at once.
                            maxAge = Long.parseLong(token.substring(8));
                        } catch (Exception e) {
                        }
                    } else if (token.startsWith("stale-while-revalidate=")) {
                        try {
                            // Twenty-three is the length of "stale-while-revalidate=", and the
                            // seconds after it extend the hard expiry beyond the soft one.
                            staleWhileRevalidate = Long.parseLong(token.substring(23));
                        } catch (Exception e) {
                        }
                    } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                        // Either directive stops stale-while-revalidate from adding any grace
                        // period.
                        mustRevalidate = true;
                    }
                }
            }

            headerValue = headers.get("Expires");
            if (headerValue != null) {
                serverExpires = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }

            headerValue = headers.get("Last-Modified");
            if (headerValue != null) {
                lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }

            serverEtag = headers.get("ETag");

            // Cache-Control takes precedence over an Expires header, even if both exist and Expires
            // is more restrictive.
            if (hasCacheControl) {
                // Example: with now = 1,000,000 ms, max-age=60 and stale-while-revalidate=30,
                // softExpire is 1,060,000 and finalExpire is 1,090,000, or 1,060,000 if
                // must-revalidate was present.
                softExpire = now + maxAge * 1000;
                finalExpire = mustRevalidate
                        ? softExpire
                        : softExpire + staleWhileRevalidate * 1000;
            } else if (serverDate > 0 && serverExpires >= serverDate) {
                // Only the server's Expires minus Date span is used, applied to the local clock. A
                // Date of T and an Expires of T+300,000 ms give now+300,000 for both the soft and
                // hard expiry.
                softExpire = now + (serverExpires - serverDate);
                finalExpire = softExpire;
            }

            // An entry is built even when neither branch above set an expiry; its soft and hard
            // times are then 0, so it is already expired when stored.
            cacheEntry = new Cache.Entry();
            cacheEntry.data = response.data;
            cacheEntry.etag = serverEtag;
            // softTtl marks when Volley should refresh the entry in the background, and ttl marks
            // when it may no longer be served at all.
            cacheEntry.softTtl = softExpire;
            cacheEntry.ttl = finalExpire;
            cacheEntry.serverDate = serverDate;
            cacheEntry.lastModified = lastModified;
            cacheEntry.responseHeaders = headers;
            // Both the single-value header map and the full header list are kept, so later
            // conditional requests can reuse the ETag and Last-Modified values.
            cacheEntry.allResponseHeaders = response.allHeaders;
        }

        // cacheEntry is null here only when the response had no headers; the no-cache case
        // returned earlier.
        return Response.success(parsed, cacheEntry);

    }
}
