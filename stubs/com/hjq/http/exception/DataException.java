/*
 * Stand-in for EasyHttp's com.hjq.http.exception.DataException (EasyHttp is not served).
 */
package com.hjq.http.exception;

/** A request failure of the kind the class name says (see HttpException). */
public class DataException extends HttpException {

    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
