package com.velriro.lxq.manager.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * OkHttp front for the shop's server. Replies are parsed with fastjson into the class the caller
 * names, and every callback runs on the main thread. The last argument of each request is its
 * tag, for cancelTag. Names are joined onto the server's base: the system property "shop.server"
 * (e.g. "http://127.0.0.1:8080"), by default the app's own host. ApiClient builds its URLs here too.
 */
public class OkHttpUtils {

    /** IM user service, a String.format pattern for the method name. */
    public static final String EASE_URL = server() + "im/%s";

    private static OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final GetDelegate getDelegate = new GetDelegate();
    private final PostDelegate postDelegate = new PostDelegate();

    private OkHttpUtils() {
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /** The server's base URL, ending in "/": the one place that reads "shop.server". */
    public static String server() {
        String host = System.getProperty("shop.server", "https://api.shopapp.example");
        return host.endsWith("/") ? host : host + "/";
    }

    /** The shop app API. */
    public static String JoinLXQURl(String method) {
        return server() + "api/shopapp/" + method;
    }

    /** The order service; paths start with "shop/". */
    public static String JoinLXQOrderURl(String path) {
        return server() + "order/" + path;
    }

    /** The distribution service. */
    public static String JoinLXQDestrURl(String method) {
        return server() + "distribution/" + method;
    }

    public GetDelegate getGetDelegate() {
        return getDelegate;
    }

    public PostDelegate getPostDelegate() {
        return postDelegate;
    }

    public static <T> void getAsyn(String method, ResultCallback<T> callback, List<Param> params, Class<?> clazz, Object tag) {
        getAsynPineUrl(method, callback, params, clazz, tag);
    }

    public static <T> void postAsyn(String method, ResultCallback<T> callback, List<Param> params, Class<?> clazz, Object tag) {
        postAsynPingUrl(method, callback, params, clazz, tag);
    }

    /** GET of an API method by name. */
    public static <T> void getAsynPineUrl(String method, ResultCallback<T> callback, List<Param> params, Class<?> clazz, Object tag) {
        getInstance().getDelegate.getAsyn(JoinLXQURl(method), callback, params, clazz, tag);
    }

    /** POST of an API method by name. */
    public static <T> void postAsynPingUrl(String method, ResultCallback<T> callback, List<Param> params, Class<?> clazz, Object tag) {
        getInstance().postDelegate.postAsyn(JoinLXQURl(method), params, callback, clazz, tag);
    }

    /** Multipart POST of one file under fileKey with the params; the reply is a GetResult. */
    public static <T> void upLoadFile(String method, String fileKey, String path, List<Param> params, ResultCallback<T> callback, Object tag) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        if (params != null) {
            for (Param p : params) {
                builder.addFormDataPart(p.key, p.value == null ? "" : p.value);
            }
        }
        File file = new File(path);
        builder.addFormDataPart(fileKey, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        Request request = new Request.Builder().url(JoinLXQURl(method)).post(builder.build()).tag(tag).build();
        getInstance().deliver(request, callback, com.velriro.lxq.manager.bean.GetResult.class);
    }

    public static void cancelTag(Object tag) {
        getInstance().client.cancel(tag);
    }

    public class GetDelegate {
        public <T> void getAsyn(String url, ResultCallback<T> callback, List<Param> params, Class<?> clazz, Object tag) {
            HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
            if (params != null) {
                for (Param p : params) {
                    builder.addQueryParameter(p.key, p.value);
                }
            }
            deliver(new Request.Builder().url(builder.build()).tag(tag).build(), callback, clazz);
        }
    }

    public class PostDelegate {
        public <T> void postAsyn(String url, List<Param> params, ResultCallback<T> callback, Class<?> clazz, Object tag) {
            FormEncodingBuilder builder = new FormEncodingBuilder();
            if (params != null) {
                for (Param p : params) {
                    builder.add(p.key, p.value == null ? "" : p.value);
                }
            }
            // An empty form still makes a body, as POST needs one.
            RequestBody body = params == null || params.isEmpty()
                    ? RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "") : builder.build();
            deliver(new Request.Builder().url(url).post(body).tag(tag).build(), callback, clazz);
        }
    }

    /**
     * Runs the call and hands the outcome to callback on the main thread: onError for a failed
     * call or an HTTP error status, onParseError with the body and status when the body is not
     * JSON of clazz, else onResponse. A cancelled call reports nothing; a null callback is skipped.
     */
    private <T> void deliver(final Request request, final ResultCallback<T> callback, final Class<?> clazz) {
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Request req, final IOException e) {
                post(call, callback, new Runnable() {
                    public void run() {
                        callback.onError(req, e);
                    }
                });
            }

            @Override
            public void onResponse(Response response) {
                final String body;
                try {
                    if (!response.isSuccessful()) {
                        response.body().close();
                        onFailure(request, new IOException("HTTP " + response.code()));
                        return;
                    }
                    body = response.body().string();
                } catch (final IOException e) {
                    onFailure(request, e);
                    return;
                }
                final int code = response.code();
                Object parsed;
                try {
                    parsed = clazz == String.class ? body : JSON.parseObject(body, clazz);
                } catch (RuntimeException e) {
                    parsed = null;
                }
                final Object result = parsed;
                post(call, callback, new Runnable() {
                    @SuppressWarnings("unchecked")
                    public void run() {
                        if (result == null) {
                            callback.onParseError(body, code);
                        } else {
                            callback.onResponse((T) result);
                        }
                    }
                });
            }
        });
    }

    private void post(final Call call, final ResultCallback<?> callback, final Runnable action) {
        delivery.post(new Runnable() {
            public void run() {
                if (!call.isCanceled() && callback != null) {
                    action.run();
                }
            }
        });
    }

    /** One request parameter. */
    public static class Param {
        public String key;
        public String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Outcome of a request, called on the main thread: onError when the call failed, onResponse
     * with the parsed reply, onParseError with the raw body when it could not be parsed.
     */
    public abstract static class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);

        public void onParseError(String response, int code) {
        }
    }
}
