/*
 * Stand-in for EasyHttp's com.hjq.http.EasyUtils (EasyHttp is not served).
 */
package com.hjq.http;

import android.os.Handler;
import android.os.Looper;

import com.hjq.http.listener.OnHttpListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Helpers of the request stand-in: progress percentage, main-thread posting, callback types. */
public final class EasyUtils {

    private static volatile Handler mainHandler;

    private EasyUtils() {
    }

    /** Percentage (0..100) of done bytes out of total; 0 when the total is unknown. */
    public static int getProgressProgress(long downloadDoneByte, long downloadTotalByte) {
        if (downloadTotalByte <= 0 || downloadDoneByte <= 0) {
            return 0;
        }
        if (downloadDoneByte >= downloadTotalByte) {
            return 100;
        }
        return (int) (downloadDoneByte * 100 / downloadTotalByte);
    }

    /** Runs the runnable on the main thread (at once when already there). */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        postOnMain(runnable);
    }

    /** Posts the runnable to the main thread's queue. */
    public static void postOnMain(Runnable runnable) {
        if (mainHandler == null) {
            synchronized (EasyUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }

    /**
     * The type a callback wants its result parsed into: the type argument it gives OnHttpListener,
     * directly or through a superclass such as HttpCallbackProxy. Object when none is given.
     */
    public static Type getGenericType(Object listener) {
        Class<?> c = listener == null ? null : listener.getClass();
        while (c != null && c != Object.class) {
            for (Type t : c.getGenericInterfaces()) {
                Type arg = firstArgument(t);
                if (arg != null) {
                    return arg;
                }
            }
            Type arg = firstArgument(c.getGenericSuperclass());
            if (arg != null) {
                return arg;
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }

    private static Type firstArgument(Type t) {
        if (!(t instanceof ParameterizedType)) {
            return null;
        }
        ParameterizedType p = (ParameterizedType) t;
        if (!(p.getRawType() instanceof Class)
                || !OnHttpListener.class.isAssignableFrom((Class<?>) p.getRawType())) {
            return null;
        }
        Type arg = p.getActualTypeArguments()[0];
        // a type variable carries nothing to parse into: keep looking further up
        return (arg instanceof Class || arg instanceof ParameterizedType
                || arg instanceof java.lang.reflect.GenericArrayType) ? arg : null;
    }
}
