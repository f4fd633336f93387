/*
 * Stand-in for EasyHttp's com.hjq.http.exception.CancelException (EasyHttp is not served).
 */
package com.hjq.http.exception;

/** A request failure of the kind the class name says (see HttpException). */
public class CancelException extends HttpException {

    public CancelException(String message, Throwable cause) {
        super(message, cause);
    }
}
