/*
 * Stand-in for okhttputils' PostFormBuilder (com.zhy:okhttputils, not served), which
 * OkHttpUtils.post() returns; GetBuilder, from get(), is the same without a body. GET params go
 * into the query, POST params into a form, and a POST with files becomes multipart; as in the
 * library, a null file throws when the body is built.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {
    private final boolean post;
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder(boolean post) {
        this.post = post;
    }

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    public OkHttpUtils.RequestCall build() {
        Request.Builder request = new Request.Builder();
        if (!post) {
            HttpUrl.Builder query = HttpUrl.parse(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            return new OkHttpUtils.RequestCall(request.url(query.build()).build());
        }
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Object[] file : files) {
                String filename = (String) file[1];
                // Only a name ending in .jpg gets image/jpeg in this stub. okhttputils guesses the
                // type of any file name through URLConnection's file name map and falls back to
                // application/octet-stream.
                MediaType type = MediaType.parse(filename.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream");
                multipart.addFormDataPart((String) file[0], filename, RequestBody.create(type, (File) file[2]));
            }
            body = multipart.build();
        }
        return new OkHttpUtils.RequestCall(request.url(url).post(body).build());
    }
}
