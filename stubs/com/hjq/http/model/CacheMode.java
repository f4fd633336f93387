/*
 * Stand-in for EasyHttp's com.hjq.http.model.CacheMode (EasyHttp is not served).
 */
package com.hjq.http.model;

/** How a request uses the cache kept by the request handler. */
public enum CacheMode {
    /** Network only; nothing is read from or written to the cache. */
    DEFAULT,
    /** A cached result is delivered and the network is not asked; without one the network is asked. */
    USE_CACHE_ONLY,
    /** A cached result is delivered first, then the network is asked and its result delivered and cached. */
    USE_CACHE_FIRST,
    /** The network is asked; only when it fails is a cached result delivered. */
    USE_CACHE_AFTER_FAILURE
}
