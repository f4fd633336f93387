/*
 * Stand-in for EasyHttp's com.hjq.http.EasyHttp (EasyHttp is not served): real HTTP over the
 * served OkHttp 4, configured by EasyConfig.
 */
package com.hjq.http;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.DownloadRequest;
import com.hjq.http.request.PostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import okhttp3.Call;

/**
 * Entry point: post and download requests bound to a lifecycle owner, and cancelling them by tag
 * or by owner. A request whose owner is destroyed is cancelled and its callbacks are dropped.
 */
public final class EasyHttp {

    private static final List<Call> CALLS = Collections.synchronizedList(new ArrayList<>());
    private static final Map<LifecycleOwner, Boolean> BOUND = Collections.synchronizedMap(new WeakHashMap<>());

    private EasyHttp() {
    }

    public static PostRequest post(LifecycleOwner lifecycleOwner) {
        return new PostRequest(lifecycleOwner);
    }

    public static DownloadRequest download(LifecycleOwner lifecycleOwner) {
        return new DownloadRequest(lifecycleOwner);
    }

    /** Cancels every running request whose tag has this string form. */
    public static void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        String key = String.valueOf(tag);
        for (Call call : snapshot()) {
            if (Objects.equals(key, call.request().tag(Object.class))) {
                call.cancel();
            }
        }
    }

    /** Cancels every running request bound to this lifecycle owner. */
    public static void delete(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) {
            return;
        }
        for (Call call : snapshot()) {
            if (call.request().tag(LifecycleOwner.class) == lifecycleOwner) {
                call.cancel();
            }
        }
    }

    /** Called by requests: keeps the call cancellable until it ends. */
    public static void register(Call call) {
        CALLS.add(call);
    }

    public static void unregister(Call call) {
        CALLS.remove(call);
    }

    /** Watches the owner (once) so that its destruction cancels its requests. */
    public static void bindLifecycle(LifecycleOwner owner) {
        if (owner == null || BOUND.containsKey(owner)) {
            return;
        }
        BOUND.put(owner, Boolean.TRUE);
        // Lifecycle observers may only be added on the main thread.
        EasyUtils.runOnMain(() -> owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                delete(source);
                BOUND.remove(source);
            }
        }));
    }

    private static List<Call> snapshot() {
        synchronized (CALLS) {
            return new ArrayList<>(CALLS);
        }
    }
}
