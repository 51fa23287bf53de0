// Small working replacement for okhttputils on okhttp3: callback (older form without request ids).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    // Called on the network thread.
    public abstract T parseNetworkResponse(Response response) throws Exception;

    // onError and onResponse are called on the main thread.
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
