/*
 * Stand-in for EasyHttp's com.hjq.http.exception.NetworkException (EasyHttp is not served).
 */
package com.hjq.http.exception;

/** A request failure of the kind the class name says (see HttpException). */
public class NetworkException extends HttpException {

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
