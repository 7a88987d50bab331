package com.cylevik.phonelauncher.ios15;

/** A parsed response with the cache entry that its headers allow, or null. */
public class ApiResponse<T> {
    public final T result;
    public final ResponseCache.Entry cacheEntry;

    public ApiResponse(T result, ResponseCache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
    }

    /** Receives the parsed response; the request's deliverResponse decides how. */
    public interface Listener<T> {
    }

    public interface ErrorListener {
        void onErrorResponse(Exception error);
    }
}
