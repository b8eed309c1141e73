// A small stand-in written for this project for the xUtils library (com.lidroid.xutils), called members only.
package com.lidroid.xutils.http.client;

public final class HttpRequest {
    private HttpRequest() {
    }

    /** The request methods HttpUtils.send knows. */
    public enum HttpMethod {
        GET, POST
    }
}
