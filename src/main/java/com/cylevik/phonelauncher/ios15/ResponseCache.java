package com.cylevik.phonelauncher.ios15;

import java.util.List;
import java.util.Map;

/** What a response allows to be cached. */
public class ResponseCache {
    public static class Entry {
        public byte[] data;
        public String etag;
        public long serverDate;
        public long lastModified;
        /** When the entry must be fetched again. */
        public long ttl;
        /** When the entry should be refreshed. */
        public long softTtl;
        public Map<String, String> responseHeaders;
        public Map<String, List<String>> allResponseHeaders;
    }
}
