/*
 * Stand-in for EasyHttp's com.hjq.http.exception.ResponseException (EasyHttp is not served).
 */
package com.hjq.http.exception;

import okhttp3.Response;

/** The server answered with a non-2xx status; the response is kept for its code and headers. */
public class ResponseException extends HttpException {

    private final Response response;

    public ResponseException(String message, Response response) {
        super(message);
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }
}
