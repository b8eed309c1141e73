// A small stand-in written for this project for the xUtils library (com.lidroid.xutils), called members only.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.net.CookieManager;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Sends HTTP requests through okhttp on a small background pool and reports each result on the
 * main thread. Cookies are kept per instance. Successful GET bodies are kept in a memory cache
 * (keyed by the full url, limited in characters) for the current expiry time.
 */
public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static long defaultExpiry = 60 * 1000;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LinkedHashMap<String, CacheEntry> cache = new LinkedHashMap<String, CacheEntry>(16, 0.75f, true);
    private int cacheChars;
    private int cacheSize = 100 * 1024;
    private long currentExpiry = defaultExpiry;
    private String responseTextCharset = "UTF-8";

    public HttpUtils(int connTimeout) {
        client.setCookieHandler(new CookieManager());
        configTimeout(connTimeout);
        configSoTimeout(connTimeout);
    }

    public HttpUtils configTimeout(int timeout) {
        client.setConnectTimeout(timeout, TimeUnit.MILLISECONDS);
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        client.setReadTimeout(timeout, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(timeout, TimeUnit.MILLISECONDS);
        return this;
    }

    /** Sets the expiry of all instances and of this one. */
    public HttpUtils configDefaultHttpCacheExpiry(long expiry) {
        defaultExpiry = expiry;
        currentExpiry = expiry;
        return this;
    }

    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        currentExpiry = expiry;
        return this;
    }

    /** Cache limit, in characters of response text. */
    public synchronized HttpUtils configHttpCacheSize(int size) {
        cacheSize = size;
        trimCache();
        return this;
    }

    public HttpUtils configResponseTextCharset(String charset) {
        responseTextCharset = charset;
        return this;
    }

    /**
     * GET sends the query-string params; POST sends them too, with the body params and files as the
     * body. A status of 300 or more, or an I/O error, goes to onFailure.
     */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        final long expiry = currentExpiry;
        // Nothing is returned that could cancel the request, and only onSuccess or onFailure is
        // ever called; xUtils returns an HttpHandler and first calls onStart on the main thread.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String fullUrl = params == null ? url : params.buildUrl(url);
                    String cached = method == HttpRequest.HttpMethod.GET ? getCached(fullUrl) : null;
                    if (cached != null) {
                        deliverSuccess(callBack, cached);
                        return;
                    }
                    Request.Builder builder = new Request.Builder().url(fullUrl);
                    if (method == HttpRequest.HttpMethod.POST) {
                        builder.post(params == null ? new RequestParams(responseTextCharset).buildBody() : params.buildBody());
                    }
                    Response response = client.newCall(builder.build()).execute();
                    String text = new String(response.body().bytes(), responseTextCharset);
                    if (response.code() >= 300) {
                        // The status code reaches the callback only inside the message text here,
                        // whereas the xUtils HttpException also carries it as its exception code.
                        deliverFailure(callBack, new HttpException(response.code() + " " + response.message()), response.message());
                        return;
                    }
                    if (method == HttpRequest.HttpMethod.GET) putCache(fullUrl, text, expiry);
                    deliverSuccess(callBack, text);
                } catch (Exception e) {
                    deliverFailure(callBack, new HttpException(e), e.getMessage());
                }
            }
        });
    }

    private void deliverSuccess(final RequestCallBack<String> callBack, final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(new ResponseInfo<String>(text));
            }
        });
    }

    private void deliverFailure(final RequestCallBack<String> callBack, final HttpException error, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }

    private synchronized String getCached(String url) {
        CacheEntry entry = cache.get(url);
        if (entry == null) return null;
        if (entry.expires < System.currentTimeMillis()) {
            cache.remove(url);
            cacheChars -= entry.text.length();
            return null;
        }
        return entry.text;
    }

    private synchronized void putCache(String url, String text, long expiry) {
        if (expiry <= 0 || text.length() > cacheSize) return;
        CacheEntry old = cache.put(url, new CacheEntry(text, System.currentTimeMillis() + expiry));
        cacheChars += text.length() - (old == null ? 0 : old.text.length());
        trimCache();
    }

    private void trimCache() {
        Iterator<Map.Entry<String, CacheEntry>> it = cache.entrySet().iterator();
        while (cacheChars > cacheSize && it.hasNext()) {
            cacheChars -= it.next().getValue().text.length();
            it.remove();
        }
    }

    private static final class CacheEntry {
        final String text;
        final long expires;

        CacheEntry(String text, long expires) {
            this.text = text;
            this.expires = expires;
        }
    }
}
