package com.cylevik.phonelauncher.ios15;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The body and headers of an HTTP response. */
public class HttpResult {
    public final byte[] data;
    /** The last value of each header, looked up without regard to case. */
    public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final Map<String, List<String>> allHeaders;

    public HttpResult(byte[] data, Map<String, List<String>> allHeaders) {
        this.data = data;
        this.allHeaders = allHeaders;
        for (Map.Entry<String, List<String>> header : allHeaders.entrySet()) {
            if (header.getKey() != null && !header.getValue().isEmpty()) {
                headers.put(header.getKey(), header.getValue().get(header.getValue().size() - 1));
            }
        }
    }
}
