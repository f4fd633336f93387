/*
 * Stand-in for EasyHttp's com.hjq.http.listener.OnHttpListener (EasyHttp is not served).
 */
package com.hjq.http.listener;

import okhttp3.Call;

/**
 * Callback of a request, always called on the main thread: onHttpStart, then onHttpSuccess or
 * onHttpFail, then onHttpEnd. The type argument is the type the response is parsed into.
 */
public interface OnHttpListener<T> {

    default void onHttpStart(Call call) {
    }

    /** A parsed result; cache is true when it came from the response cache. */
    default void onHttpSuccess(T result, boolean cache) {
        onHttpSuccess(result);
    }

    void onHttpSuccess(T result);

    void onHttpFail(Exception e);

    default void onHttpEnd(Call call) {
    }
}
