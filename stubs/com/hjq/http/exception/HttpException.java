/*
 * Stand-in for EasyHttp's com.hjq.http.exception.HttpException (EasyHttp is not served).
 */
package com.hjq.http.exception;

/** Base of the failures a request reports to its callback. */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
