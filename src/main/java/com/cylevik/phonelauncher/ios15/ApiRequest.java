package com.cylevik.phonelauncher.ios15;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** An HTTP request whose response is parsed off the main thread and delivered on it. */
public abstract class ApiRequest {
    public static final int GET = 0;

    public final int method;
    public final String url;
    public final ApiResponse.ErrorListener errorListener;

    public ApiRequest(int method, String url, ApiResponse.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public abstract void deliverResponse(Object response);

    public abstract ApiResponse<?> parseNetworkResponse(HttpResult response);

    /** Sends the request (a GET, the only method that is asked for); an I/O failure or a status outside 2xx reaches the error listener. */
    public void send() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int status = connection.getResponseCode();
                if (status < 200 || status > 299) {
                    throw new IOException("HTTP status " + status + " from " + url);
                }
                byte[] data;
                try (InputStream in = connection.getInputStream()) {
                    data = in.readAllBytes();
                }
                ApiResponse<?> response = parseNetworkResponse(new HttpResult(data, connection.getHeaderFields()));
                mainHandler.post(() -> deliverResponse(response.result));
            } catch (IOException e) {
                if (errorListener != null) {
                    mainHandler.post(() -> errorListener.onErrorResponse(e));
                }
            }
        }).start();
    }
}
