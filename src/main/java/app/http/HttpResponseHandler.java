/*
 * Implements the HTTP library's IRequestHandler hooks. It converts OkHttp responses into the
 * requested result type and maps low-level failures onto the library's exception types. It also
 * reads and writes a JSON response cache in a dedicated MMKV store, keyed by the request object's
 * JSON. requestSuccess chooses the conversion from the target Type, falling back to Gson, and for
 * HttpData results enforces the business success flag; an expired token triggers a full local
 * logout before the error is raised.
 */
package app.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.App;
import com.selvivex.belteza.manager.LockManager;
import com.selvivex.belteza.manager.UserManager;
import com.selvivex.belteza.net.model.HttpData;
import com.google.gson.JsonParseException;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyLog;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.CancelException;
import com.hjq.http.exception.DataException;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.NetworkException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.exception.ServerException;
import com.hjq.http.exception.TimeoutException;
import com.hjq.http.request.HttpRequest;
import com.tencent.mmkv.MMKV;

import app.config4.AppStorage;

import json.GsonProvider;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HttpResponseHandler implements IRequestHandler {

    public final App app;
    public final MMKV cache;

    public HttpResponseHandler(App application) {
        app = application;
        cache = MMKV.mmkvWithID("http_cache_id"); // 固定缓存的ID
    }

    @Override
    public Object readCache(HttpRequest<?> api, Type type, long cacheTime) {

        // 缓存 Key 为请求接口对象的 JSON
        String key = GsonProvider.get().toJson(api.getRequestApi());
        String json = cache.getString(key, null);
        if (json == null || "".equals(json) || "{}".equals(json)) {
            return null;
        }

        EasyLog.printLog(api, "---------- cacheKey ----------");
        EasyLog.printJson(api, key);
        EasyLog.printLog(api, "---------- cacheValue ----------");
        EasyLog.printJson(api, json);

        // The entry is deserialised with the caller's Type, so it must have been written for the
        // same result type.
        return GsonProvider.get().fromJson(json, type);
    }

    @Override
    public boolean writeCache(HttpRequest<?> api, Response response, Object result) {
        // The key is derived the same way as in readCache, so any request object that serialises
        // to identical JSON shares one entry.
        String key = GsonProvider.get().toJson(api.getRequestApi());
        String json = GsonProvider.get().toJson(result);
        // An empty or "{}" serialisation is not stored and reports false; otherwise the result is
        // whatever MMKV's commit returns.
        if (json == null || "".equals(json) || "{}".equals(json)) {
            return false;
        }

        EasyLog.printLog(api, "---------- cacheKey ----------");
        EasyLog.printJson(api, key);
        EasyLog.printLog(api, "---------- cacheValue ----------");
        EasyLog.printJson(api, json);

        cache.putString(key, json);
        return cache.commit();
    }

    @Override
    public Exception requestFail(HttpRequest<?> api, Exception e) {
        // Exceptions already in the library's hierarchy pass through unchanged.
        if (e instanceof HttpException) {
            return e;
        }

        // The order matters: SocketTimeoutException and UnknownHostException are both
        // IOExceptions, so they must be tested before the generic IOException branch, which would
        // otherwise report them as a cancellation.
        if (e instanceof SocketTimeoutException) {
            return new TimeoutException("TIMEOUT", e);
        }

        if (e instanceof UnknownHostException) {
            // 判断当前网络不可用
            ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // A DNS failure with no connected network is a network error; with a live connection
            // it is blamed on the server.
            if (networkInfo == null || !networkInfo.isConnected()) {
                return new NetworkException("NETWORK ERROR", e);
            }

            return new ServerException("SERVER ERROR", e);
        }

        if (e instanceof IOException) {
            return new CancelException("REQUEST CANCEL", e);
        }

        // Anything else, such as a runtime exception, is wrapped in a plain HttpException that
        // keeps its message.
        return new HttpException(e.getMessage(), e);
    }

    @Override
    public Object requestSuccess(HttpRequest<?> api, Response response, Type type) throws DataException,
            ResponseException, ServerException, IOException {
        // 如果是辅助类型
        if (Response.class.equals(type)) {
            return response;
        }

        if (!response.isSuccessful()) {
            throw new ResponseException("SERVER ERROR", response);
        }

        // 如果是辅助类型
        if (Headers.class.equals(type)) {
            return response.headers();
        }

        // From here on, a missing body yields null for every requested type, including String.
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }

        // 如果是流类型
        if (ResponseBody.class.equals(type)) {
            // The raw body goes back unread; with OkHttp the caller then owns it and has to close
            // it.
            return body;
        }

        if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            if (byte.class.equals(componentType)) {
                return body.bytes();
            }
        }

        if (InputStream.class.equals(type)) {
            return body.byteStream();
        }

        // BitmapFactory.decodeStream returns null for bytes it cannot decode, and that null is
        // returned unchanged.
        if (Bitmap.class.equals(type)) {
            return BitmapFactory.decodeStream(body.byteStream());
        }

        // 解析请求
        String text;
        try {
            // string() consumes the body, so every later branch works from this one text.
            text = body.string();
        } catch (IOException e) {
            throw new DataException("PARSE ERROR", e);
        }

        // 打印出请求结果
        EasyLog.printJson(api, text);

        // 如果是字符串类型
        if (String.class.equals(type)) {
            return text;
        }

        if (JSONObject.class.equals(type)) {
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                throw new DataException("PARSE ERROR", e);
            }
        }

        if (JSONArray.class.equals(type)) {
            try {
                return new JSONArray(text);
            } catch (JSONException e) {
                throw new DataException("PARSE ERROR", e);
            }
        }

        Object result;
        try { // 解析 gson
            // Gson is the fallback for every type not matched above; a malformed body becomes a
            // DataException, the same as the JSONObject and JSONArray cases.
            result = GsonProvider.get().fromJson(text, type);
        } catch (JsonParseException e) {
            throw new DataException("PARSE ERROR", e);
        }

        // 代表没有成功 —— 业务逻辑变更
        if (result instanceof HttpData) {
            HttpData data = (HttpData) result;
            if (data.isRequestSucceed()) {
                return result;
            }
            if (data.isTokenFailure()) {
                // Token 已过期，清除本地登录信息
                UserManager user = UserManager.instance;
                // The user fields are cleared only when an instance exists, but save runs either
                // way.
                if (user != null) {
                    user.userId = null;
                    user.displayName = null;
                    user.avatarUrl = null;
                    user.token = null;
                    user.openId = null;
                    user.unionId = null;
                }
                UserManager.save();
                AppStorage.getIdCache().removeValueForKey("wechat_user_membership_type");
                LockManager.getInstance().setUnlocked(false);
                // Drop all ad unlock expiry records and their pending timers
                LockManager lockManager = LockManager.getInstance();
                MMKV storage = (MMKV) lockManager.mmkv;
                String[] keys = storage.allKeys();
                // Every key in the lock store with the ad_unlock_expire_time_ prefix is deleted; a
                // null key list is skipped.
                if (keys != null) {
                    for (String key : keys) {
                        if (key.startsWith("ad_unlock_expire_time_")) {
                            storage.removeValueForKey(key);
                        }
                    }
                }
                HashMap unlockTasks = (HashMap) lockManager.unlockTasks;
                // Each pending unlock callback is removed from the lock handler before the map is
                // cleared, so none of them fires after logout; notifyChanged runs only once both
                // the store and the timers are cleared.
                for (Runnable runnable : (Collection<Runnable>) unlockTasks.values()) {
                    ((Handler) lockManager.handler).removeCallbacks(runnable);
                }
                unlockTasks.clear();
                lockManager.notifyChanged();
                // Clear cached auth token from persistent storage
                AppStorage.getDefaultCache().removeValueForKey("auth_token");
                // Remove the token header from the global request config
                EasyConfig.getInstance().removeHeader("Token");

                // Notify that the login token is no longer valid
                RxBus.getInstance().send(17);

                throw new ServerException(data.getMessage(), null);
            }

            // The access-key branch and the final throw raise the same exception, so only the
            // token branch has side effects.
            if (data.isAccessKeyFailure()) {
                throw new ServerException(data.getMessage(), null);
            }

            throw new ServerException(data.getMessage(), null);
        }

        // A null Gson result, for example from a body of "null", becomes a ServerException instead
        // of a null success.
        if (result == null) {
            // 解析 HttpData 类型失败
            throw new ServerException("Request failed", null);
        }

        return result;
    }
}
