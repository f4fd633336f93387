/*
 * Stand-in for EasyHttp's com.hjq.http.request.DownloadRequest (EasyHttp is not served).
 */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.EasyUtils;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL (or the API's path on the server) into a file, reporting start, byte counts,
 * percentage, success or failure and end to the listener on the main thread. Failures go through
 * the configured IRequestHandler's requestFail first.
 */
public final class DownloadRequest extends HttpRequest<DownloadRequest> {

    private HttpMethod method = HttpMethod.GET;
    private String url;
    private File file;
    private OnDownloadListener listener;

    public DownloadRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public DownloadRequest method(HttpMethod method) {
        this.method = method == null ? HttpMethod.GET : method;
        return this;
    }

    public DownloadRequest url(String url) {
        this.url = url;
        return this;
    }

    public DownloadRequest file(File file) {
        this.file = file;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the download on a worker thread. */
    public DownloadRequest start() {
        final File target = file;
        final OnDownloadListener callback = listener != null ? listener : new OnDownloadListener() {
            @Override
            public void onDownloadProgressChange(File f, int progress) {
            }

            @Override
            public void onDownloadSuccess(File f) {
            }

            @Override
            public void onDownloadFail(File f, Exception e) {
            }
        };
        final Call call;
        try {
            if (target == null) {
                throw new IllegalStateException("No file set for the download");
            }
            String address = buildUrl(url != null ? url : (getRequestApi() == null ? null : getRequestApi().getApi()));
            Request.Builder builder = newRequestBuilder(address);
            if (method == HttpMethod.POST) {
                String json = getRequestApi() == null ? "{}" : new Gson().toJson(getRequestApi());
                builder.post(RequestBody.create(json, MediaType.get("application/json; charset=utf-8")));
            } else {
                builder.get();
            }
            call = newCall(builder.build());
            EasyLog.printLog(this, "DOWNLOAD " + address + " -> " + target);
        } catch (RuntimeException e) {
            deliver(() -> callback.onDownloadFail(target, new HttpException(e.getMessage(), e)));
            return this;
        }
        EXECUTOR.execute(() -> run(call, target, callback));
        return this;
    }

    private void run(Call call, File target, OnDownloadListener callback) {
        deliver(() -> callback.onDownloadStart(target));
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new ResponseException("SERVER ERROR " + response.code(), response);
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new HttpException("Empty response");
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.exists()) {
                throw new IOException("Cannot create " + parent);
            }
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            long lastReported = 0;
            byte[] buffer = new byte[8192];
            // The target is opened for overwrite and filled from the first byte on every call.
            // This stub does no MD5 check and never skips a file already complete, unlike
            // EasyHttp's DownloadRequest.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = EasyUtils.getProgressProgress(done, total);
                    if (percent != lastPercent || (total <= 0 && done - lastReported >= 65536)) {
                        final long d = done;
                        final int p = percent;
                        lastPercent = percent;
                        lastReported = done;
                        deliver(() -> {
                            callback.onDownloadByteChange(target, d, total);
                            callback.onDownloadProgressChange(target, p);
                        });
                    }
                }
            }
            final long size = done;
            final boolean reportFull = lastPercent != 100;
            deliver(() -> {
                if (reportFull) {
                    callback.onDownloadByteChange(target, size, total > 0 ? total : size);
                    callback.onDownloadProgressChange(target, 100);
                }
                callback.onDownloadSuccess(target);
            });
        } catch (Exception e) {
            EasyLog.printThrowable(this, e);
            IRequestHandler handler = getHandler();
            Exception failure = handler != null ? handler.requestFail(this, e) : e;
            deliver(() -> callback.onDownloadFail(target, failure));
        } finally {
            EasyHttp.unregister(call);
            deliver(() -> callback.onDownloadEnd(target));
        }
    }

    private void deliver(Runnable step) {
        EasyUtils.postOnMain(() -> {
            if (isLifecycleActive()) {
                step.run();
            }
        });
    }
}
