/*
 * Stand-in for EasyHttp's com.hjq.http.request.HttpRequest (EasyHttp is not served). Requests run
 * over the served OkHttp client held by EasyConfig.
 */
package com.hjq.http.request;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Base of the requests: the API (path and body fields), a tag to cancel by, and the lifecycle
 * owner whose destruction cancels the request and drops its callbacks.
 */
@SuppressWarnings("unchecked")
public abstract class HttpRequest<T extends HttpRequest<?>> {

    /** Worker threads that run the blocking calls; callbacks go to the main thread. */
    protected static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "EasyHttp-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    private final LifecycleOwner lifecycleOwner;
    private IRequestApi requestApi;
    private String tag;

    protected HttpRequest(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public T api(IRequestApi api) {
        this.requestApi = api;
        return (T) this;
    }

    /** Any object; requests are cancelled by its string form (EasyHttp.cancel). */
    public T tag(Object tag) {
        this.tag = tag == null ? null : String.valueOf(tag);
        return (T) this;
    }

    public IRequestApi getRequestApi() {
        return requestApi;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public String getTag() {
        return tag;
    }

    protected IRequestServer getServer() {
        return EasyConfig.getInstance().getServer();
    }

    protected IRequestHandler getHandler() {
        return EasyConfig.getInstance().getHandler();
    }

    /** The server's host joined with the API's path; an absolute path is used as it is. */
    protected String buildUrl(String path) {
        if (path == null) {
            throw new IllegalStateException("No API or URL set on the request");
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        IRequestServer server = getServer();
        if (server == null || server.getHost() == null) {
            throw new IllegalStateException("No server configured in EasyConfig for " + path);
        }
        String host = server.getHost();
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return path.startsWith("/") ? host + path : host + "/" + path;
    }

    /** A request builder for url carrying the global headers, this request's tag and owner. */
    protected Request.Builder newRequestBuilder(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> e : EasyConfig.getInstance().getHeaders().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        if (tag != null) {
            builder.tag(Object.class, tag);
        }
        if (lifecycleOwner != null) {
            builder.tag(LifecycleOwner.class, lifecycleOwner);
        }
        return builder;
    }

    /** A new call registered with EasyHttp so it can be cancelled by tag or owner. */
    protected Call newCall(Request request) {
        Call call = EasyConfig.getInstance().getClient().newCall(request);
        EasyHttp.register(call);
        EasyHttp.bindLifecycle(lifecycleOwner);
        return call;
    }

    /** False once the owner is destroyed: callbacks are then dropped. */
    public boolean isLifecycleActive() {
        return lifecycleOwner == null
                || lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
