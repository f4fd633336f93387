/*
 * Stand-in for EasyHttp's com.hjq.http.model.HttpMethod (EasyHttp is not served).
 */
package com.hjq.http.model;

/** HTTP method of a download request. */
public enum HttpMethod {
    GET,
    POST
}
