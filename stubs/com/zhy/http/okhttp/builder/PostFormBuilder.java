// Small working replacement for okhttputils on okhttp3: POST of form fields and files (multipart when files are added).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {
    private String url;
    private final FormBody.Builder form = new FormBody.Builder();
    private final MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private boolean hasFile;

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        form.add(key, value);
        multipart.addFormDataPart(key, value);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        multipart.addFormDataPart(name, filename, RequestBody.create(MediaType.parse("application/octet-stream"), file));
        hasFile = true;
        return this;
    }

    public RequestCall build() {
        RequestBody body = hasFile ? multipart.build() : form.build();
        return new RequestCall(new Request.Builder().url(url).post(body).build());
    }
}
