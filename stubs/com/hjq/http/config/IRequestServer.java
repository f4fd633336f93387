/*
 * Stand-in for EasyHttp's com.hjq.http.config.IRequestServer (EasyHttp is not served).
 */
package com.hjq.http.config;

import com.hjq.http.model.CacheMode;

/** The server all requests go to: its host (scheme, host, port) and how its answers are cached. */
public interface IRequestServer {

    String getHost();

    default CacheMode getCacheMode() {
        return CacheMode.DEFAULT;
    }
}
