// Stand-in for the okhttputils library (see the class comment).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Stand-in for okhttputils' StringCallback: receives the body of a 2xx answer as a string, or the
 * failure. Both run on the main thread (see OkHttpUtils).
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
