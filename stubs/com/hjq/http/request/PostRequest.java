/*
 * Stand-in for EasyHttp's com.hjq.http.request.PostRequest (EasyHttp is not served).
 */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.EasyUtils;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.CacheMode;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * POST of the API's fields as a JSON object to host + API path. The response goes through the
 * configured IRequestHandler, which parses it into the callback's type; the server's cache mode
 * decides how the handler's cache is used. Callbacks arrive on the main thread.
 */
public final class PostRequest extends HttpRequest<PostRequest> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    public PostRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /** Sends the request; listener gets the result parsed into its type argument. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void request(OnHttpListener<?> listener) {
        final OnHttpListener callback = listener;
        final Type type = EasyUtils.getGenericType(listener);
        final String url;
        // Gson serializes every non-transient field of the API object into the JSON body in this
        // stub, so EasyHttp's own field annotations for requests, such as @HttpIgnore and
        // @HttpRename, have no effect here.
        final String json = GSON.toJson(getRequestApi());
        Request request;
        try {
            url = buildUrl(getRequestApi() == null ? null : getRequestApi().getApi());
            request = newRequestBuilder(url).post(RequestBody.create(json, JSON)).build();
        } catch (RuntimeException e) {
            // no server or a malformed address: reported like any failed request
            deliver(() -> callback.onHttpFail(new HttpException(e.getMessage(), e)));
            return;
        }
        final Call call = newCall(request);
        IRequestServer server = getServer();
        // The cache mode comes only from the configured server in this stub, whereas EasyHttp also
        // lets the request's own settings choose a cache mode.
        final CacheMode mode = server == null || server.getCacheMode() == null
                ? CacheMode.DEFAULT : server.getCacheMode();
        EasyLog.printLog(this, "POST " + url);
        EasyLog.printJson(this, json);
        EXECUTOR.execute(() -> run(call, callback, type, mode));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void run(Call call, OnHttpListener callback, Type type, CacheMode mode) {
        IRequestHandler handler = getHandler();
        deliver(() -> callback.onHttpStart(call));
        try {
            if (handler != null && (mode == CacheMode.USE_CACHE_ONLY || mode == CacheMode.USE_CACHE_FIRST)) {
                Object cached = readCache(handler, type);
                if (cached != null) {
                    deliver(() -> callback.onHttpSuccess(cached, true));
                    if (mode == CacheMode.USE_CACHE_ONLY) {
                        return;
                    }
                }
            }
            Response response = null;
            Object result;
            try {
                response = call.execute();
                result = handler != null ? handler.requestSuccess(this, response, type) : parse(response, type);
                if (handler != null && mode != CacheMode.DEFAULT) {
                    handler.writeCache(this, response, result);
                }
            } catch (Exception e) {
                EasyLog.printThrowable(this, e);
                // Only a failed exchange (I/O, not cancelled) falls back to the cache, not an
                // answer the handler refused.
                if (handler != null && mode == CacheMode.USE_CACHE_AFTER_FAILURE && e instanceof IOException
                        && !call.isCanceled()) {
                    Object cached = readCache(handler, type);
                    if (cached != null) {
                        deliver(() -> callback.onHttpSuccess(cached, true));
                        return;
                    }
                }
                Exception failure = handler != null ? handler.requestFail(this, e) : e;
                deliver(() -> callback.onHttpFail(failure));
                return;
            } finally {
                if (response != null && !keepsResponseOpen(type)) {
                    response.close();
                }
            }
            final Object value = result;
            deliver(() -> callback.onHttpSuccess(value, false));
        } finally {
            EasyHttp.unregister(call);
            deliver(() -> callback.onHttpEnd(call));
        }
    }

    private Object readCache(IRequestHandler handler, Type type) {
        try {
            // Long.MAX_VALUE is passed as the cache time, so the handler is asked for a cached
            // result with no age limit whatever the request's settings.
            return handler.readCache(this, type, Long.MAX_VALUE);
        } catch (Exception e) {
            EasyLog.printThrowable(this, e);
            return null;
        }
    }

    /** Used only when no handler is configured: text, or Gson into the type. */
    private static Object parse(Response response, Type type) throws Exception {
        if (!response.isSuccessful()) {
            throw new ResponseException("SERVER ERROR", response);
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new HttpException("Empty response");
        }
        String text = body.string();
        return String.class.equals(type) ? text : GSON.fromJson(text, type);
    }

    private static boolean keepsResponseOpen(Type type) {
        return Response.class.equals(type) || ResponseBody.class.equals(type) || InputStream.class.equals(type);
    }

    private void deliver(Runnable step) {
        EasyUtils.postOnMain(() -> {
            if (isLifecycleActive()) {
                step.run();
            }
        });
    }
}
