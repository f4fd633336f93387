/*
 * Stand-in for EasyHttp's com.hjq.http.exception.ServerException (EasyHttp is not served).
 */
package com.hjq.http.exception;

/** A request failure of the kind the class name says (see HttpException). */
public class ServerException extends HttpException {

    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
