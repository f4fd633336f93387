package com.selvivex.base.common.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide event bus keyed by an int code. register(obj) finds obj's {@link Subscribe} methods;
 * send(code[, payload]) calls those whose code matches on every registered object, on the thread
 * their ThreadMode names. A method with one parameter receives the payload (it is skipped when
 * the payload does not fit the parameter); a method without parameters is just called.
 */
public final class RxBus {

    private static volatile RxBus instance;

    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /** Adds subscriber's annotated methods (its own and its superclasses'); a second call is ignored. */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        // An overridden method is taken once (from the most derived class); invoking it
        // dispatches virtually anyway.
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length <= 1
                        && seen.add(m.getName() + java.util.Arrays.toString(m.getParameterTypes()))) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        synchronized (subscribers) {
            if (!subscribers.containsKey(subscriber)) {
                subscribers.put(subscriber, methods);
            }
        }
    }

    public void unRegister(Object subscriber) {
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    public boolean isRegistered(Object subscriber) {
        synchronized (subscribers) {
            return subscribers.containsKey(subscriber);
        }
    }

    /** Sends an event without payload. */
    public void send(int code) {
        post(code, null, false);
    }

    /** Sends an event with a payload. */
    public void send(int code, Object payload) {
        post(code, payload, true);
    }

    private void post(int code, Object payload, boolean hasPayload) {
        List<Map.Entry<Object, List<Method>>> targets;
        synchronized (subscribers) {
            targets = new ArrayList<>(subscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> entry : targets) {
            for (Method method : entry.getValue()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe.code() != code || !accepts(method, payload, hasPayload)) {
                    continue;
                }
                deliver(entry.getKey(), method, subscribe.threadMode(), payload);
            }
        }
    }

    private static boolean accepts(Method method, Object payload, boolean hasPayload) {
        Class<?>[] params = method.getParameterTypes();
        if (params.length == 0) {
            return true;
        }
        if (!hasPayload) {
            return false;
        }
        if (payload == null) {
            return !params[0].isPrimitive();
        }
        return box(params[0]).isInstance(payload);
    }

    private void deliver(final Object subscriber, final Method method, ThreadMode mode, final Object payload) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                synchronized (subscribers) {
                    // An object unregistered before a posted call runs no longer receives it.
                    if (!subscribers.containsKey(subscriber)) {
                        return;
                    }
                }
                try {
                    if (method.getParameterTypes().length == 0) {
                        method.invoke(subscriber);
                    } else {
                        method.invoke(subscriber, payload);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new IllegalStateException(cause);
                }
            }
        };
        if (mode == ThreadMode.MAIN) {
            mainHandler.post(call);
        } else {
            call.run();
        }
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
