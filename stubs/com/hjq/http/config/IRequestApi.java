/*
 * Stand-in for EasyHttp's com.hjq.http.config.IRequestApi (EasyHttp is not served).
 */
package com.hjq.http.config;

/**
 * One API of the server. getApi gives the path joined to the server's host; the object's own
 * fields are the request body (sent as JSON by a POST).
 */
public interface IRequestApi {
    String getApi();
}
