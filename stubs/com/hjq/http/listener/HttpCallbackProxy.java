/*
 * Stand-in for EasyHttp's com.hjq.http.listener.HttpCallbackProxy (EasyHttp is not served).
 */
package com.hjq.http.listener;

import okhttp3.Call;

/**
 * Callback that forwards every step to another listener (which may be null). Subclasses override
 * the steps they handle; the request reads the result type from the subclass's type argument.
 */
public class HttpCallbackProxy<T> implements OnHttpListener<T> {

    private final OnHttpListener source;

    public HttpCallbackProxy(OnHttpListener source) {
        this.source = source;
    }

    @Override
    public void onHttpStart(Call call) {
        if (source != null) {
            source.onHttpStart(call);
        }
    }

    @Override
    public void onHttpSuccess(T result, boolean cache) {
        onHttpSuccess(result);
    }

    @Override
    public void onHttpSuccess(T result) {
        if (source != null) {
            source.onHttpSuccess(result);
        }
    }

    @Override
    public void onHttpFail(Exception e) {
        if (source != null) {
            source.onHttpFail(e);
        }
    }

    @Override
    public void onHttpEnd(Call call) {
        if (source != null) {
            source.onHttpEnd(call);
        }
    }
}
