package app.core;

import app.belteza.listeners.BackgroundTask2;
import app.belteza.listeners.TaggedCallback;

import app.lock.listeners.LockDownloadTask;

import database.DatabaseHelper;

import app.image.render.RenderListener;
import app.image.render.RenderThread;

import app.image.DeviceUtils;

import app.identifier.IdentifierClient;

import text.TextUtil;

import app.ui.ActionClickListener;

import app.ui3.SoundManager;

import effect.EffectHolder;

import holders.DatabaseHolder;
import holders.LoadingDialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.helper.EffectController2;
import com.selvivex.belteza.activity.helper.EffectRunnable;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.fragment.lock.LockGen3DWindowFragment;
import com.bumptech.glide.load.data.DataFetcher;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.hjq.http.listener.OnDownloadListener;

import engine.CacheStrategy;
import engine.FetcherCallback;
import engine.SourceLoader;

import key.CacheKey;

import model.LoadData;

import assetpack.ChunkInfo;
import assetpack.PackCoordinator;
import assetpack.PackInfo;
import assetpack.PackLoader;
import assetpack.PackScheduler;
import assetpack.PackService;
import assetpack.PackSessionException;
import assetpack.PackStatus;
import assetpack.PackTask;
import assetpack.SessionInfo;
import assetpack.SessionStore;
import assetpack.SliceInfo;

import provider.CachedProvider;
import provider.ValueProvider;

import bitmap.BitmapRecycler;

import stream.ExceptionCatchingStream;

import decode.BufferedImageStream;
import decode.DecodeListener;

import instantiation.DefaultInstanceFactory;

import transition.ImageTransition;

import target.TransitionTarget;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class plays many roles, chosen by kind and by the constructor used. primary and secondary
 * hold objects for that role, and each method casts them to the types its role expects, so calling
 * a method meant for another role fails with ClassCastException.
 */
public final class TaskHolder implements OnDownloadListener, RenderListener, DataFetcher.DataCallback, PackTask, ValueProvider, DecodeListener, ObjectConstructor, ImageTransition {
    public static TaskHolder instance;
    public static DataReportResult dataReportResult;
    public static DatabaseHelper databaseHelper;
    public static Context appContext;
    // selects which of the roles below this instance plays
    public final int kind;
    public Object primary;
    public Object secondary;

    public TaskHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object compute() {
        switch (this.kind) {
            case 5:
                {
                    Bundle bundle = (Bundle) this.primary;
                    int sessionId = bundle.getInt("session_id");
                    Boolean handled;
                    // Session id 0 is treated as no session and returns FALSE without touching the
                    // store.
                    if (sessionId == 0) {
                        handled = Boolean.FALSE;
                    } else {
                        SessionStore store = (SessionStore) this.secondary;
                        HashMap sessions = store.sessions;
                        if (sessions.containsKey(sessionId)) {
                            PackInfo pack = store.getSession(sessionId).pack;
                            String packName = pack.name;
                            int status = bundle.getInt(com.bumptech.glide.c.b("status", packName));
                            int currentStatus = pack.status;
                            // On a stale update the stored status is kept, and the service is
                            // notified again from it. The stored status picks the call: 4
                            // notifyCompleted, 5 notifyFailed, 6 removePacks.
                            if (PackStatus.isStale(currentStatus, status)) {
                                Object[] args = {sessionId, currentStatus};
                                SessionStore.logger.info("Found stale update for session %s with status %d.", args);
                                int knownStatus = pack.status;
                                CachedProvider serviceProvider = store.serviceProvider;
                                if (knownStatus == 4) {
                                    ((PackService) serviceProvider.compute()).notifyCompleted(sessionId, packName);
                                } else if (knownStatus == 5) {
                                    ((PackService) serviceProvider.compute()).notifyFailed(sessionId);
                                } else if (knownStatus == 6) {
                                    ((PackService) serviceProvider.compute()).removePacks(Arrays.asList(new String[]{packName}));
                                }
                            } else {
                                // A fresh update overwrites the status. Statuses other than 4, 5
                                // and 6 only mark chunks available. Those three hand the session
                                // to an EffectHolder on the store's executor and report the pack
                                // finished.
                                pack.status = status;
                                if (status != 5 && status != 6 && status != 4) {
                                    for (SliceInfo slice : (ArrayList<SliceInfo>) pack.slices) {
                                        List intents = bundle.getParcelableArrayList(com.bumptech.glide.c.d("chunk_intents", packName, slice.id));
                                        if (intents != null) {
                                            // Intent j matches chunk j, so the intent list must be
                                            // no longer than slice.chunks. Chunks are only ever
                                            // set available here, never cleared.
                                            for (int j = 0; j < intents.size(); j++) {
                                                if (intents.get(j) != null && ((Intent) intents.get(j)).getData() != null) {
                                                    ((ChunkInfo) slice.chunks.get(j)).available = true;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    store.execute(new EffectHolder(store, sessionId, 2));
                                    store.tracker.onPackFinished(packName);
                                }
                            }
                        } else {
                            // An unknown session is built from the bundle. Only the first pack
                            // name is read. A missing or empty list throws PackSessionException.
                            List packNames = bundle.getStringArrayList("pack_names");
                            if (packNames == null || packNames.isEmpty()) {
                                throw new PackSessionException("Session without pack received.");
                            }
                            String packName = (String) packNames.get(0);
                            long packVersion = bundle.getLong(com.bumptech.glide.c.b("pack_version", packName));
                            String versionTag = bundle.getString(com.bumptech.glide.c.b("pack_version_tag", packName), "");
                            int status = bundle.getInt(com.bumptech.glide.c.b("status", packName));
                            long totalBytes = bundle.getLong(com.bumptech.glide.c.b("total_bytes_to_download", packName));
                            List sliceIds = bundle.getStringArrayList(com.bumptech.glide.c.b("slice_ids", packName));
                            ArrayList slices = new ArrayList();
                            // Missing slice ids give a pack with no slices, and missing chunk
                            // intents give a slice with no chunks.
                            for (Iterator iterator = (sliceIds == null ? Collections.EMPTY_LIST : sliceIds).iterator(); iterator.hasNext();) {
                                String sliceId = (String) iterator.next();
                                List intents = bundle.getParcelableArrayList(com.bumptech.glide.c.d("chunk_intents", packName, sliceId));
                                ArrayList chunks = new ArrayList();
                                if (intents == null) {
                                    intents = Collections.EMPTY_LIST;
                                }
                                for (Intent intent : (List<Intent>) intents) {
                                    ChunkInfo chunk = new ChunkInfo();
                                    // A null intent still adds a chunk, so the chunk count always
                                    // equals the intent count.
                                    chunk.available = intent != null;
                                    chunks.add(chunk);
                                }
                                String hash = bundle.getString(com.bumptech.glide.c.d("uncompressed_hash_sha256", packName, sliceId));
                                long size = bundle.getLong(com.bumptech.glide.c.d("uncompressed_size", packName, sliceId));
                                int patchFormat = bundle.getInt(com.bumptech.glide.c.d("patch_format", packName, sliceId), 0);
                                SliceInfo slice;
                                // A nonzero patch format wins: the compression format is not read
                                // and is passed as 0. Otherwise the patch format is passed as 0.
                                if (patchFormat != 0) {
                                    slice = new SliceInfo(sliceId, hash, size, chunks, 0, patchFormat);
                                } else {
                                    int compressionFormat = bundle.getInt(com.bumptech.glide.c.d("compression_format", packName, sliceId), 0);
                                    slice = new SliceInfo(sliceId, hash, size, chunks, compressionFormat, 0);
                                }
                                slices.add(slice);
                            }
                            PackInfo packInfo = new PackInfo(packName, packVersion, status, totalBytes, slices, versionTag);
                            SessionInfo session = new SessionInfo(sessionId, bundle.getInt("app_version_code"), packInfo);
                            store.sessions.put(sessionId, session);
                        }
                        // Known and new sessions both return TRUE. Exceptions propagate to the
                        // caller.
                        handled = Boolean.TRUE;
                    }
                    return handled;
                }
            default:
                {
                    // For every kind but 5, secondary supplies the loader and primary the
                    // scheduler, the reverse of the constructor order.
                    Object loader = ((CachedProvider) this.secondary).compute();
                    Object scheduler = ((CachedProvider) this.primary).compute();
                    return new PackCoordinator((PackLoader) loader, (PackScheduler) scheduler);
                }
        }
    }

    public TaskHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The argument order is reversed: the second argument goes to secondary and the last to
     * primary. The boolean is not stored.
     */
    public TaskHolder(int kind, Object secondaryValue, boolean flag, Object primaryValue) {
        this.kind = kind;
        this.secondary = secondaryValue;
        this.primary = primaryValue;
    }

    /**
     * Kind 0 puts DataReportService in primary and BugTrackMessageService in secondary. uploadLogs
     * reads the reporter's secondary as the latter.
     */
    public TaskHolder(Context context, String string) {
        this.kind = 0;
        this.secondary = null;
        this.primary = null;
        aa params = new aa();
        params.a(string);
        com.alipay.android.phone.mrpc.core.h rpcFactory = new com.alipay.android.phone.mrpc.core.h(context);
        this.secondary = (BugTrackMessageService) rpcFactory.a(BugTrackMessageService.class, params);
        this.primary = (DataReportService) rpcFactory.a(DataReportService.class, params);
    }

    /**
     * Kind 10 serves construct(), which needs the class in primary and its factory in secondary.
     */
    public TaskHolder(Class clazz) {
        this.kind = 10;
        this.primary = clazz;
        this.secondary = new DefaultInstanceFactory(clazz);
    }

    @Override
    public boolean apply(Object current, TransitionTarget target) {
        Resources resources = target.view.getResources();
        TaggedCallback callback = (TaggedCallback) this.primary;
        // Throws NullPointerException if no callback was set, before any drawable is built.
        callback.getClass();
        Bitmap bitmap = (Bitmap) current;
        // The bitmap is wrapped with the view's resources so the drawable-based transition in
        // secondary can take it.
        return ((ImageTransition) this.secondary).apply(new BitmapDrawable(resources, bitmap), target);
    }

    public static TaskHolder getInstance(Context context) {
        // Only the first call with a non-null context sets appContext, and later contexts are
        // ignored. The returned instance is the same whether or not anything was set.
        if (appContext == null && context != null) {
            Context applicationContext = appContext = context.getApplicationContext();
            if (DatabaseHelper.context == null) {
                DatabaseHelper.context = applicationContext.getApplicationContext();
            }
            databaseHelper = DatabaseHolder.instance;
        }

        return LoadingDialog.instance;
    }

    /**
     * holder.secondary is the log directory. A null, missing or empty directory does nothing.
     */
    public static void uploadLogs(TaskHolder holder) throws JSONException {
        // Locking on the holder keeps two calls from uploading and deleting the same files.
        synchronized(holder) {
            if (((File)holder.secondary) != null) {
                if (((File)holder.secondary).exists() && ((File)holder.secondary).isDirectory() && ((File)holder.secondary).list().length != 0) {
                    ArrayList logNames = new ArrayList();
                    String[] files = ((File)holder.secondary).list();
                    int fileCount = files.length;
                    int index = 0;

                    while(true) {
                        if (index >= fileCount) {
                            // Names sort as strings, and with yyyyMMdd.log names string order is
                            // date order, so the last entry is the newest log.
                            Collections.sort(logNames);
                            String text = (String)logNames.get(logNames.size() - 1);
                            // Files are deleted from the oldest end, and deleteCount is how many.
                            // It starts at every file, so a successful upload of a log that is not
                            // today's removes them all.
                            int deleteCount = logNames.size();
                            Date now = Calendar.getInstance().getTime();
                            // today's log is still in use, so the one before it is uploaded
                            if (text.equals((new SimpleDateFormat("yyyyMMdd")).format(now) + ".log")) {
                                // If today's log is the only file, nothing is uploaded or deleted.
                                if (logNames.size() < 2) {
                                    return;
                                }

                                // Example with three logs where the newest is today's: index 1 is
                                // uploaded and deleteCount drops to 2, so indexes 0 and 1 are
                                // deleted and today's log stays. If the upload fails, deleteCount
                                // becomes 1 and only index 0 is deleted.
                                text = (String)logNames.get(logNames.size() - 2);
                                --deleteCount;
                            }

                            text = DeviceUtils.readFileText(((File)holder.secondary).getAbsolutePath(), text);
                            JSONObject report = new JSONObject();

                            // If building the JSON fails, text becomes empty, and that counts as a
                            // failed upload.
                            try {
                                report.put("type", "id");
                                report.put("error", text);
                                text = report.toString();
                            } catch (Exception ignored) {
                                text = "";
                            }

                            TaskHolder reporter = IdentifierClient.reporter;
                            boolean uploaded;
                            if (!TextUtil.isBlank(text)) {
                                BugTrackMessageService service = (BugTrackMessageService) reporter.secondary;
                                if (service != null) {
                                    String response;
                                    try {
                                        // Any Throwable from the call is treated as no response.
                                        response = service.logCollect(TextUtil.encode(text));
                                    } catch (Throwable ignored) {
                                        response = null;
                                    }
                                    if (!TextUtil.isBlank(response)) {
                                        // The response must be JSON with a Boolean "success".
                                        // Anything else throws out of this method before any file
                                        // is deleted.
                                        uploaded = (Boolean) new JSONObject(response).get("success");
                                    } else {
                                        uploaded = false;
                                    }
                                } else {
                                    uploaded = false;
                                }
                            } else {
                                uploaded = false;
                            }
                            // keep the newest uploadable log when the upload failed
                            if (!uploaded) {
                                --deleteCount;
                            }

                            index = 0;

                            while(true) {
                                if (index >= deleteCount) {
                                    return;
                                }

                                text = (String)logNames.get(index);
                                (new File((File)holder.secondary, text)).delete();
                                ++index;
                            }
                        }

                        logNames.add(files[index]);
                        ++index;
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Reference-counted: only the first opener opens the database, and every call must be matched
     * by one release().
     */
    public synchronized SQLiteDatabase openDatabase() {
        if (((AtomicInteger)this.secondary).incrementAndGet() == 1) {
            this.primary = databaseHelper.getWritableDatabase();
        }

        return (SQLiteDatabase)this.primary;
    }

    @Override
    public void onLoadFailed(Exception exception) {
        SourceLoader loader = (SourceLoader) this.primary;
        LoadData loadData = (LoadData) this.secondary;
        LoadData current = loader.currentLoad;
        // A result counts only while this LoadData is still the loader's current load, so late
        // results from a replaced fetch are dropped.
        if (current != null && current == loadData) {
            loader.callback.onFetchFailed(loader.originalKey, exception, loadData.fetcher, loadData.fetcher.getDataSource());
        }
    }

    @Override
    public void onBitmapReady(Bitmap bitmap, BitmapRecycler recycler) throws IOException {
        // An exception caught by the stream is rethrown after the bitmap goes back to the
        // recycler, so the bitmap is not lost.
        IOException exception = ((ExceptionCatchingStream) primary).exception;
        if (exception != null) {
            if (bitmap != null) {
                recycler.put(bitmap);
            }

            throw exception;
        }
    }

    @Override
    public void onRendered() {
        ActionClickListener listener = (ActionClickListener)this.primary;
        EffectActivity activity = ((EffectController2)listener.host).activity;
        if(activity != null){
            // The UI runnable is posted only while the activity is alive. The render thread is
            // stopped and the dialog dismissed either way.
            if (!activity.isFinishing() && !activity.isDestroyed()){
                activity.runOnUiThread(new EffectRunnable(activity,3));
            }
        }
        RenderThread owner = (RenderThread) listener.owner;
        if (owner != null) {
            owner.stopAndJoin();
        }
        ((EffectDialog2) this.secondary).dismiss();
    }

    @Override
    public void resetCount() {
        BufferedImageStream stream = (BufferedImageStream)this.secondary;

        synchronized(stream) {
            stream.markLimit = stream.buf.length;
        }
    }

    @Override
    public void onDataReady(Object data) {
        SourceLoader loader = (SourceLoader) this.primary;
        LoadData loadData = (LoadData) this.secondary;
        LoadData current = loader.currentLoad;
        if (current != null && current == loadData) {
            CacheStrategy cacheStrategy = loader.helper.cacheStrategy;
            // Non-null data from a cacheable source is kept in dataToCache and the loader is
            // rescheduled with 2. Otherwise the data goes straight to the callback with both keys.
            if (data != null && cacheStrategy.isCacheable(loadData.fetcher.getDataSource())) {
                loader.dataToCache = data;
                loader.callback.reschedule(2);
            } else {
                FetcherCallback callback = loader.callback;
                CacheKey sourceKey = loadData.sourceKey;
                DataFetcher fetcher = loadData.fetcher;
                callback.onFetchReady(sourceKey, data, fetcher, fetcher.getDataSource(), loader.originalKey);
            }

        }
    }

    /**
     * primary is sent as "random". If building the JSON fails, no callback is sent.
     */
    public void sendResult(boolean isSuccess,JSONObject code,String status) {
        try {
            ((SoundManager)this.secondary).sendCallback((new JSONObject()).put("success", isSuccess).put("random", (String) this.primary).put("code", code).put("status", status));
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onError() {
        ActionClickListener listener = (ActionClickListener)this.primary;
        EffectActivity activity = ((EffectController2)listener.host).activity;
        if(activity != null){
            // Same as onRendered, but posts runnable 2 instead of 3.
            if (!activity.isFinishing() && !activity.isDestroyed()){
                activity.runOnUiThread(new EffectRunnable(activity,2));
            }
        }
        RenderThread owner = (RenderThread) listener.owner;
        if (owner != null) {
            owner.stopAndJoin();
        }
        ((EffectDialog2) this.secondary).dismiss();
    }

    @Override
    public Object construct() {
        Class type = (Class)this.primary;
        // The factory is tried first. The fallback allocates without running any constructor, so
        // field initializers do not run.
        Object obj = ((DefaultInstanceFactory)this.secondary).create();
        if (obj != null) {
            return obj;
        }
        try {
            return UnsafeAllocator.INSTANCE.newInstance(type);
        } catch (Exception exception) {
            throw new RuntimeException("Unable to create instance of " + type
                    + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    exception);
        }
    }

    public boolean hasFlag() {
        boolean present = false;
        // True whenever primary is set, even to Boolean.FALSE.
        if (((Boolean)this.primary) != null) {
            present = true;
        }

        return present;
    }

    public synchronized void release() {

        try {
            // The last release closes the database. Errors from close are swallowed, but the count
            // has already dropped.
            if (((AtomicInteger)this.secondary).decrementAndGet() == 0) {
                ((SQLiteDatabase)this.primary).close();
            }

        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onDownloadSuccess(File file) {
        // The downloaded file is processed on a new thread, with secondary passed as the second
        // file.
        new Thread(new BackgroundTask2(this,file,(File)secondary,4)).start();
    }

    @Override
    public void onDownloadProgressChange(File file, int i) {
        ((LockGen3DWindowFragment)this.primary).binding.progressBar.setProgress(i);
    }

    @Override
    public void onDownloadFail(File file, Exception exception) {
        ((LockGen3DWindowFragment)this.primary).c().runOnUiThread(new LockDownloadTask(this,2));
        // After the UI task is posted, any partial file is deleted.
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
