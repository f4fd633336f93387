/*
 * Stand-in for EasyHttp's com.hjq.http.EasyLog (EasyHttp is not served).
 */
package com.hjq.http;

import android.util.Log;

import com.hjq.http.request.HttpRequest;

/** Request log, written to logcat under EasyConfig's log tag while logging is enabled. */
public final class EasyLog {

    private EasyLog() {
    }

    public static void printLog(HttpRequest<?> request, String log) {
        EasyConfig config = EasyConfig.getInstance();
        if (!config.isLogEnabled() || log == null) {
            return;
        }
        Log.d(config.getLogTag(), prefix(request) + log);
    }

    /** Logs a JSON text, indented when it parses. */
    public static void printJson(HttpRequest<?> request, String json) {
        EasyConfig config = EasyConfig.getInstance();
        if (!config.isLogEnabled() || json == null) {
            return;
        }
        String text = json;
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("{")) {
                text = new org.json.JSONObject(trimmed).toString(2);
            } else if (trimmed.startsWith("[")) {
                text = new org.json.JSONArray(trimmed).toString(2);
            }
        } catch (Exception ignored) {
            // not JSON: logged as it is
        }
        Log.d(config.getLogTag(), prefix(request) + text);
    }

    public static void printThrowable(HttpRequest<?> request, Throwable throwable) {
        EasyConfig config = EasyConfig.getInstance();
        if (!config.isLogEnabled() || throwable == null) {
            return;
        }
        Log.e(config.getLogTag(), prefix(request) + throwable, throwable);
    }

    private static String prefix(HttpRequest<?> request) {
        if (request == null || request.getRequestApi() == null) {
            return "";
        }
        return "[" + request.getRequestApi().getClass().getSimpleName() + "] ";
    }
}
