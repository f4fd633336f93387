/*
 * Stand-in for EasyHttp's com.hjq.http.exception.TimeoutException (EasyHttp is not served).
 */
package com.hjq.http.exception;

/** A request failure of the kind the class name says (see HttpException). */
public class TimeoutException extends HttpException {

    public TimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
