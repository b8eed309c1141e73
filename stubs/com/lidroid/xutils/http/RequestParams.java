// A small stand-in written for this project for the xUtils library (com.lidroid.xutils), called members only.
package com.lidroid.xutils.http;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

import org.apache.http.NameValuePair;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parameters of one HttpUtils request: query-string pairs (encoded in the given charset), and body
 * pairs and files. A body with files is sent as multipart/form-data, else as a url-encoded form.
 */
public class RequestParams {
    private final String charset;
    private final List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    private final Map<String, File> files = new LinkedHashMap<String, File>();
    private final Map<String, String> fileTypes = new LinkedHashMap<String, String>();

    public RequestParams(String charset) {
        this.charset = charset;
    }

    public void addQueryStringParameter(List<NameValuePair> nameValuePairs) {
        if (nameValuePairs != null) queryParams.addAll(nameValuePairs);
    }

    public void addBodyParameter(List<NameValuePair> nameValuePairs) {
        if (nameValuePairs != null) bodyParams.addAll(nameValuePairs);
    }

    public void addBodyParameter(String key, File file, String mimeType) {
        files.put(key, file);
        fileTypes.put(key, mimeType);
    }

    /** url with the query-string pairs added. */
    public String buildUrl(String url) throws UnsupportedEncodingException {
        if (queryParams.isEmpty()) return url;
        StringBuilder sb = new StringBuilder(url);
        char last = url.charAt(url.length() - 1);
        if (url.indexOf('?') < 0) sb.append('?');
        else if (last != '?' && last != '&') sb.append('&');
        for (int i = 0; i < queryParams.size(); i++) {
            NameValuePair pair = queryParams.get(i);
            if (i > 0) sb.append('&');
            sb.append(URLEncoder.encode(pair.getName(), charset)).append('=');
            sb.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), charset));
        }
        return sb.toString();
    }

    /** The request body for a POST. */
    public RequestBody buildBody() {
        if (!files.isEmpty()) {
            MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
            for (NameValuePair pair : bodyParams) {
                builder.addFormDataPart(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                builder.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(MediaType.parse(fileTypes.get(file.getKey())), file.getValue()));
            }
            return builder.build();
        }
        if (bodyParams.isEmpty()) return RequestBody.create(null, new byte[0]);
        // FormEncodingBuilder encodes the pairs as UTF-8 whatever charset was given, whereas
        // xUtils builds this form body in the charset passed to the constructor.
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (NameValuePair pair : bodyParams) {
            builder.add(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
        }
        return builder.build();
    }
}
