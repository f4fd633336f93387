/*
 * Stand-in for EasyHttp's com.hjq.http.config.IRequestHandler (EasyHttp is not served).
 */
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Turns every raw response into the type the callback asks for, maps failures onto the library's
 * exceptions and keeps the response cache.
 */
public interface IRequestHandler {

    /** Parses a response into type; throws to report the request as failed. */
    Object requestSuccess(HttpRequest<?> api, Response response, Type type) throws Exception;

    /** Maps a failure (I/O error, timeout, parse or server error) onto the exception the callback gets. */
    Exception requestFail(HttpRequest<?> api, Exception e);

    /** Returns the cached result of this request, or null. */
    default Object readCache(HttpRequest<?> api, Type type, long cacheTime) {
        return null;
    }

    /** Stores a parsed result; returns whether it was stored. */
    default boolean writeCache(HttpRequest<?> api, Response response, Object result) {
        return false;
    }
}
