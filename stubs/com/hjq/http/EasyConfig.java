/*
 * Stand-in for EasyHttp's com.hjq.http.EasyConfig (EasyHttp is not served). Holds the OkHttp
 * client, the server, the response handler and the headers every request carries.
 */
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Global request settings. Set up once with {@code EasyConfig.with(client).setServer(..)
 * .setHandler(..).into()}; until then getInstance() gives a config with a plain client, no server
 * and no handler.
 */
public final class EasyConfig {

    private static volatile EasyConfig instance;

    private final OkHttpClient client;
    private IRequestServer server;
    private IRequestHandler handler;
    private boolean logEnabled = true;
    private String logTag = "EasyHttp";
    private final Map<String, String> headers = new LinkedHashMap<>();

    private EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        if (instance == null) {
            synchronized (EasyConfig.class) {
                if (instance == null) {
                    instance = new EasyConfig(new OkHttpClient());
                }
            }
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null && instance.server != null;
    }

    public EasyConfig setServer(IRequestServer server) {
        this.server = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        this.handler = handler;
        return this;
    }

    public EasyConfig setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
        return this;
    }

    public EasyConfig setLogTag(String tag) {
        this.logTag = tag;
        return this;
    }

    public EasyConfig addHeader(String key, String value) {
        if (key != null && value != null) {
            synchronized (headers) {
                headers.put(key, value);
            }
        }
        return this;
    }

    public EasyConfig removeHeader(String key) {
        if (key != null) {
            synchronized (headers) {
                headers.remove(key);
            }
        }
        return this;
    }

    /** Makes this the global config; headers already added to the previous one are kept. */
    public void into() {
        EasyConfig old = instance;
        if (old != null && old != this) {
            synchronized (old.headers) {
                for (Map.Entry<String, String> e : old.headers.entrySet()) {
                    if (!headers.containsKey(e.getKey())) {
                        headers.put(e.getKey(), e.getValue());
                    }
                }
            }
        }
        instance = this;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public IRequestServer getServer() {
        return server;
    }

    public IRequestHandler getHandler() {
        return handler;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public String getLogTag() {
        return logTag;
    }

    /** A copy of the headers every request carries. */
    public Map<String, String> getHeaders() {
        synchronized (headers) {
            return new LinkedHashMap<>(headers);
        }
    }
}
