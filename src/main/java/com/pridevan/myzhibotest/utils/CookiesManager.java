/*
 * Cookie jar for OkHttp that keeps one cookie list per host name for the life of the process. It
 * returns that list, or an empty list, for each request to the host.
 */
package com.pridevan.myzhibotest.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps cookies per host in memory.
 */
public class CookiesManager implements CookieJar {
    private final Map<String, List<Cookie>> mCookieStore = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // A response's cookies replace, rather than merge with, the host's earlier list. The key
        // is the host alone, so the path and port of the url play no part.
        mCookieStore.put(url.host(), cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = mCookieStore.get(url.host());
        // A new empty list is returned for a host with nothing saved, so the stored map is left
        // unchanged.
        return cookies != null ? cookies : new ArrayList<Cookie>();
    }
}
