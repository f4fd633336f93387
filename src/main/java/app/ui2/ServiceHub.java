package app.ui2;

import app.lock.listeners.DownloadCallbackRunner;

import analytics.ConfigFeedbackListener;
import analytics.ImprintCallback;
import analytics.NetworkStats;
import analytics.SdkInfo;

import app.ui4.HubComponent;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import layers.BlurLayer;
import layers.GlassLayer;

import com.selvivex.belteza.fragment.lock.LockGen3DFragment;
import com.google.gson.internal.ObjectConstructor;
import com.hjq.http.listener.OnDownloadListener;

import resource.Recyclable;

import pool.BitmapPool;
import pool.DotLayer;
import pool.LinkedEntry;

import assetpack.Computation;
import assetpack.PackContext;
import assetpack.PackException;
import assetpack.PackService;
import assetpack.PackServiceWrapper;
import assetpack.PackState;
import assetpack.SessionRegistry;
import assetpack.SessionState;
import assetpack.StatusCheck;

import locks.LockEntry;
import locks.LockPool;

import inject.CachedProvider;
import inject.Provider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;

import drawable.AnimatedDrawableResource;
import drawable.BitmapEncoder;
import drawable.BitmapResource;

import decode.DecodeListener;

import instantiate.FallbackConstructor;

import reflection.ReflectionUtil;

import util.Preconditions;

import org.apache.http.conn.ssl.SSLSocketFactory;

import app.config4.AppStorage;
import app.logging.FileOps;
import app.mail.Letter;
import app.helper.AppHelper;
import app.ad.util.AdUtils;
import app.belteza.listeners.BackgroundTask2;
import config.ConfigPreferences;
import queue.EffectQueue;
import endpoint.Endpoints;
import routing.UrlList;
import registry.ConfigRegistry;
import errors.ErrorReporter;
import utils.PermissionUtil;
import utils.StreamUtil;

/**
 * One class serving several roles, chosen by type, and the meaning of primary and secondary
 * depends on it. Type 7 holds the LinkedEntry head and a key-to-entry HashMap. Type 11 holds a
 * key-to-LockEntry HashMap and a LockPool. Type 15 holds a FallbackConstructor and a Constructor.
 * Types 8 and 9 hold a SessionRegistry and a List or Bundle.
 */
public final class ServiceHub implements OnDownloadListener, HubComponent, Computation, Provider, GlassLayer, ObjectConstructor {
    public final int type;
    public Object primary;
    public Object secondary;

    /**
     * obj is stored in secondary and obj2 in primary, the reverse of the four-argument
     * constructor.
     */
    public ServiceHub(int i, Object obj, Object obj2) {
        this.type = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    public static volatile ServiceHub instance;
    public static boolean sslConfigured;
    public static boolean cfgListenerAdded;
    public static boolean fallbackListenerAdded;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads. That instance comes from ServiceHub(0, false), so primary and secondary stay null.
     */
    public static ServiceHub getInstance() {
        if (instance == null) {
            synchronized (ServiceHub.class) {
                if (instance == null) {
                    instance = new ServiceHub(0, false);
                }
            }
        }
        return instance;
    }

    public ServiceHub(int i, Object obj, boolean flag, Object obj2) {
        this.type = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    public ServiceHub(int i) {
        this.type = i;
        switch (i) {
            case 11:
                this.primary = new HashMap();
                this.secondary = new LockPool(0);
                return;
            case 16:
                this.primary = new AtomicReference();
                this.secondary = new ArrayMap();
                return;
            default:
                this.primary = new LinkedEntry(null);
                this.secondary = new HashMap();
                return;
        }
    }

    /**
     * Both fields are left null.
     */
    public ServiceHub(int i, boolean flag) {
        this.type = i;
    }

    public ServiceHub(Class cls, Constructor constructor) {
        this.type = 15;
        this.secondary = constructor;
        this.primary = new FallbackConstructor(cls);
    }

    @Override
    public Object construct() {
        Constructor constructor = (Constructor) this.secondary;
        Object created = ((FallbackConstructor) this.primary).construct();
        if (created != null) {
            return created;
        }
        try {
            return constructor.newInstance(new Object[0]);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describe(constructor) + "' with no args", e);
        } catch (InvocationTargetException e) {
            // The InvocationTargetException is unwrapped, so the cause is whatever the constructor
            // itself threw.
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describe(constructor) + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            AppStorage appStorage = ReflectionUtil.storage;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }
    }

    @Override
    public void onDownloadFail(File file, Exception exc) {
        ((LockGen3DFragment) this.secondary).getHostActivity().runOnUiThread(new DownloadCallbackRunner(this, 2));
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Only animated images are accepted. Any other drawable type from the decoder is reported as
     * an IOException.
     */
    public static AnimatedDrawableResource decodeAnimated(ImageDecoder.Source source, int i, int i1, BlurLayer blurLayer) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new DecodeListener(i, i1, blurLayer));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) decodeDrawable, 2);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
    }

    /**
     * Posts data to each base URL in order and returns the body of the first reply with status 200
     * and Content-Type application/thrift. Returns null when every URL fails. Stored domains
     * replace the static Endpoints values, and an empty preference keeps whatever was there
     * before.
     */
    public byte[] postEnvelope(byte[] data, boolean isCache, boolean isCfg, String endpoint) {
        Context context = (Context) this.primary;
        String primaryDomain = ConfigPreferences.getString(context, "domain_p", "");
        String secondaryDomain = ConfigPreferences.getString(context, "domain_s", "");
        if (!TextUtils.isEmpty(primaryDomain)) {
            Endpoints.primary = AdUtils.concat("https://", primaryDomain);
        }
        if (!TextUtils.isEmpty(secondaryDomain)) {
            Endpoints.secondary = AdUtils.concat("https://", secondaryDomain);
        }
        // The URL list is rebuilt on every call, so domain changes take effect on the next send.
        UrlList.urls = new String[]{Endpoints.primary, Endpoints.secondary};
        int i = 0;
        byte[] responseBytes = null;
        while (true) {
            String[] urls = UrlList.urls;
            if (i >= urls.length) {
                return responseBytes;
            }

            String urlTemplate = urls[i];
            if (isCfg) {
                // The static flags keep later calls from registering these listeners again.
                if (!cfgListenerAdded) {
                    AppHelper.log("MobclickRT", "--->>> 注册零号报文 imprint 应答处理回调。");
                    ConfigRegistry manager = ConfigRegistry.getInstance(context);
                    manager.getClass();
                    ConfigRegistry.addImprintCallback("iscfg", new ImprintCallback(this));
                    ConfigRegistry manager2 = ConfigRegistry.getInstance(context);
                    manager2.getClass();
                    ConfigRegistry.addListener("cfgfd", new ConfigFeedbackListener(this, 1));
                    cfgListenerAdded = true;
                }
            } else if (!fallbackListenerAdded) {
                ConfigRegistry manager = ConfigRegistry.getInstance(context);
                manager.getClass();
                ConfigRegistry.addListener("cfgfd", new ConfigFeedbackListener(this, 0));
                fallbackListenerAdded = true;
            }
            String exchangeUrl = AdUtils.join(androidx.appcompat.app.e.w(urlTemplate), File.separator, endpoint);
            HttpsURLConnection httpsConn = null;
            OutputStream os = null;
            boolean failed = false;
            try {
                NetworkStats stats = (NetworkStats) this.secondary;
                if (stats != null) {
                    // The start time is taken before the connection opens. The duration set after
                    // connect() therefore covers opening, writing the body and connecting.
                    stats.startTime = System.currentTimeMillis();
                }
                if (isUsingWapProxy()) {
                    httpsConn = (HttpsURLConnection) new URL(exchangeUrl).openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80)));
                } else {
                    httpsConn = (HttpsURLConnection) new URL(exchangeUrl).openConnection();
                }
                if (!sslConfigured) {
                    httpsConn.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, null, new SecureRandom());
                    httpsConn.setSSLSocketFactory(sslContext.getSocketFactory());
                    sslConfigured = true;
                }
                httpsConn.setRequestProperty("X-Umeng-UTC", String.valueOf(System.currentTimeMillis()));
                Letter.init(context);
                Letter letter = SdkInfo.letter;
                httpsConn.setRequestProperty("X-Umeng-Sdk", letter.header);
                Letter.init(context);
                httpsConn.setRequestProperty("Content-Type", letter.body);
                httpsConn.setRequestProperty("Msg-Type", "envelope/json");
                httpsConn.setRequestProperty("X-Umeng-Pro-Ver", "1.0.0");
                httpsConn.setRequestProperty("SM-IMP", "1");
                // Connect and read each time out after 30 000 ms.
                httpsConn.setConnectTimeout(30000);
                httpsConn.setReadTimeout(30000);
                httpsConn.setRequestMethod("POST");
                httpsConn.setDoOutput(true);
                httpsConn.setDoInput(true);
                httpsConn.setUseCaches(false);
                os = httpsConn.getOutputStream();
                os.write(data);
                os.flush();
                httpsConn.connect();
                NetworkStats saveBean = (NetworkStats) this.secondary;
                if (saveBean != null) {
                    saveBean.duration = (int) (System.currentTimeMillis() - saveBean.startTime);
                }
                int responseCode = httpsConn.getResponseCode();
                String contentType = httpsConn.getHeaderField("Content-Type");
                boolean isThrift = !TextUtils.isEmpty(contentType) && contentType.equalsIgnoreCase("application/thrift");
                // A non-200 status or any other content type leaves responseBytes null, which
                // moves the loop to the next URL.
                if (responseCode != 200 || !isThrift) {
                    responseBytes = null;
                } else {
                    InputStream is = httpsConn.getInputStream();
                    try {
                        responseBytes = StreamUtil.readAll(is);
                    } finally {
                        StreamUtil.closeQuietly(is);
                    }
                }
            } catch (SSLHandshakeException e) {
                // All three handlers close the streams and disconnect in the same way. Setting
                // failed stops the close block after the try from running a second time.
                failed = true;
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception closeError) {
                        ErrorReporter.report(context, closeError);
                    }
                }
                if (httpsConn != null) {
                    try {
                        httpsConn.getInputStream().close();
                    } catch (IOException closeError) {
                        // ignored
                    }
                    httpsConn.disconnect();
                }
                responseBytes = null;
            } catch (UnknownHostException e) {
                failed = true;
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception closeError) {
                        ErrorReporter.report(context, closeError);
                    }
                }
                if (httpsConn != null) {
                    try {
                        httpsConn.getInputStream().close();
                    } catch (IOException closeError) {
                        // ignored
                    }
                    httpsConn.disconnect();
                }
                responseBytes = null;
            } catch (Throwable th) {
                failed = true;
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception closeError) {
                        ErrorReporter.report(context, closeError);
                    }
                }
                if (httpsConn != null) {
                    try {
                        httpsConn.getInputStream().close();
                    } catch (IOException closeError) {
                        // ignored
                    }
                    httpsConn.disconnect();
                }
                responseBytes = null;
            }
            // On this path getOutputStream() returned, so os and httpsConn are both non-null.
            if (!failed) {
                try {
                    os.close();
                } catch (Exception closeError) {
                    ErrorReporter.report(context, closeError);
                }
                try {
                    httpsConn.getInputStream().close();
                } catch (IOException closeError) {
                    // ignored
                }
                httpsConn.disconnect();
            }
            NetworkStats stats = (NetworkStats) this.secondary;
            // A failed URL counts as a failure and the loop tries the next one. On success, a
            // cache send also records this attempt's start time as lastSuccessTime.
            if (responseBytes == null) {
                if (stats != null) {
                    stats.failureCount++;
                }
                i++;
                continue;
            }
            if (stats != null) {
                stats.successCount++;
                if (isCache) {
                    stats.lastSuccessTime = stats.startTime;
                }
            }
            return responseBytes;
        }
    }

    public boolean isPresent() {
        return ((Boolean) this.secondary) != null;
    }

    public boolean isUsingWapProxy() {
        Context context = (Context) this.primary;
        // Without ACCESS_NETWORK_STATE no proxy is used. A result of 0 means PERMISSION_GRANTED.
        if (context.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE", context.getPackageName()) != 0) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (!PermissionUtil.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                return false;
            }
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Type 1 is TYPE_WIFI. Only a non-Wi-Fi network whose extra info matches one of the
            // three names below selects the proxy. Any exception is reported and yields false.
            if (activeNetworkInfo != null && activeNetworkInfo.getType() != 1) {
                String extraInfo = activeNetworkInfo.getExtraInfo();
                if (extraInfo != null) {
                    return extraInfo.equals("cmwap") || extraInfo.equals("3gwap") || extraInfo.equals("uniwap");
                }
            }
        } catch (Throwable th) {
            ErrorReporter.report(context, th);
        }
        return false;
    }

    @Override
    public boolean encode(Object data, File file, BlurLayer blurLayer) {
        Recyclable recyclable = (Recyclable) data;
        // The drawable's bitmap is wrapped with the pool so the encoder receives a BitmapResource.
        BitmapResource resource = new BitmapResource(((BitmapDrawable) recyclable.get()).getBitmap(), (BitmapPool) this.primary);
        return ((BitmapEncoder) this.secondary).encode(resource, file, blurLayer);
    }

    @Override
    public int getEncodeStrategy(BlurLayer blurLayer) {
        // The strategy is the same for every input.
        return 2;
    }

    /**
     * Joins the ids with commas and drops the trailing one, so a set of a and b is stored as "a,b"
     * in HashSet iteration order. An empty set writes nothing and keeps the stored value. commit()
     * writes synchronously.
     */
    public synchronized void saveInvalidIds() {
        if (!((HashSet) this.secondary).isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String id : (HashSet<String>) this.secondary) {
                sb.append(id);
                sb.append(',');
            }
            sb.deleteCharAt(sb.length() - 1);
            FileOps.getPreferences((Context) this.primary).edit().putString("invld_id", sb.toString()).commit();
        }
    }

    /**
     * Walks from the tail, the least recently used end, and returns the last value of the first
     * group that still has one. Empty groups on the way are unlinked, dropped from the map and
     * their key passed to offer(). Returns null when every group is empty.
     */
    public Object evictLru() {
        LinkedEntry head = (LinkedEntry) this.primary;
        LinkedEntry last = head.prev;
        while (!last.equals(head)) {
            ArrayList values = last.values;
            Object removed = (values != null ? values.size() : 0) > 0 ? last.values.remove((values != null ? values.size() : 0) - 1) : null;
            if (removed != null) {
                return removed;
            }
            last.prev.next = last.next;
            last.next.prev = last.prev;
            ((HashMap) this.secondary).remove(last.key);
            last.key.offer();
            last = last.prev;
        }
        return null;
    }

    @Override
    public void onDownloadProgressChange(File file, int i) {
        ((LockGen3DFragment) this.secondary).binding.progressBar.setProgress(i);
    }

    @Override
    public void onDownloadSuccess(File file) {
        // The work runs on a new thread, off the caller's thread.
        new Thread(new BackgroundTask2(this, file, (File) this.primary, 3)).start();
    }

    /**
     * An unknown key gets a new empty entry mapped to it. A known key keeps its original entry
     * key, and the argument is passed to offer().
     */
    public Object pollLru(DotLayer key) {
        LinkedEntry entry = (LinkedEntry) ((HashMap) this.secondary).get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            ((HashMap) this.secondary).put(key, entry);
        } else {
            key.offer();
        }
        // Unlinks the entry and reinserts it just after head, marking it most recently used. This
        // runs even when no value is returned.
        entry.prev.next = entry.next;
        entry.next.prev = entry.prev;
        entry.prev = ((LinkedEntry) this.primary);
        entry.next = entry.prev.next;
        entry.prev.next = entry;
        entry.next.prev = entry;
        ArrayList list = entry.values;
        int size = list != null ? list.size() : 0;
        if (size > 0) {
            return entry.values.remove(size - 1);
        }
        return null;
    }

    public void put(DotLayer key, Object obj) {
        LinkedEntry entry = (LinkedEntry) ((HashMap) this.secondary).get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            entry.prev = entry;
            entry.next = ((LinkedEntry) this.primary);
            entry.prev = ((LinkedEntry) this.primary).prev;
            entry.next.prev = entry;
            entry.prev.next = entry;
            ((HashMap) this.secondary).put(key, entry);
        } else {
            key.offer();
        }
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        // Values act as a stack: pollLru and evictLru remove the most recently added value first.
        entry.values.add(obj);
    }

    @Override
    public Object compute() {
        Boolean result;
        Bundle bundle;
        switch (this.type) {
            case 8:
                // For each listed pack name, keeps the session with the highest id. A missing
                // entry counts as -1, so any id of 0 or more replaces it.
                HashMap hashMap = new HashMap();
                for (SessionState session : (Collection<SessionState>) ((SessionRegistry) this.primary).sessions.values()) {
                    PackState pack = session.pack;
                    if (((List) this.secondary).contains(pack.name)) {
                        SessionState existing = (SessionState) hashMap.get(pack.name);
                        if ((existing == null ? -1 : existing.id) < session.id) {
                            hashMap.put(pack.name, session);
                        }
                    }
                }
                return hashMap;
            case 9:
                bundle = (Bundle) this.secondary;
                int sessionId = bundle.getInt("session_id");
                // Session id 0 or an unknown session yields true, and pack status 6 yields false.
                // Otherwise the status stored under a key built from "status" and the first pack
                // name decides the result. An empty or missing pack list throws.
                if (sessionId == 0) {
                    result = true;
                } else {
                    SessionRegistry registry = (SessionRegistry) this.primary;
                    if (!registry.sessions.containsKey(sessionId)) {
                        result = true;
                    } else {
                        SessionState state = (SessionState) registry.sessions.get(sessionId);
                        if (state.pack.status == 6) {
                            result = false;
                        } else {
                            List packNames = bundle.getStringArrayList("pack_names");
                            if (packNames == null || packNames.isEmpty()) {
                                throw new PackException("Session without pack received.");
                            }
                            int i1 = bundle.getInt(com.bumptech.glide.c.b("status", (String) packNames.get(0)));
                            if (StatusCheck.check(state.pack.status, i1)) {
                                result = false;
                            } else {
                                result = true;
                            }
                        }
                    }
                }
                return result;
            default:
                // The computed service is wrapped together with a provider for a new EffectQueue
                // on the same pack context.
                Object computed = ((CachedProvider) this.primary).compute();
                EffectQueue effectQueue = new EffectQueue((PackContext) this.secondary, 21);
                CachedProvider provider = new CachedProvider(effectQueue);
                return new PackServiceWrapper((PackService) computed, provider);
        }
    }

    /**
     * Drops one holder of the lock for str. At zero the entry leaves the map and goes back to the
     * pool, which keeps at most 10 entries. A missing key fails in checkNotNull, and a count below
     * 1 throws.
     */
    public void release(String str) {
        LockEntry entry;
        synchronized (this) {
            Object obj = ((HashMap) this.primary).get(str);
            Preconditions.checkNotNull(obj, "Argument must not be null");
            entry = (LockEntry) obj;
            int count = entry.interestedThreads;
            if (count < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + entry.interestedThreads);
            } else {
                int remaining = count - 1;
                entry.interestedThreads = remaining;
                if (remaining == 0) {
                    LockEntry removed = (LockEntry) ((HashMap) this.primary).remove(str);
                    if (!removed.equals(entry)) {
                        throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry + ", but actually removed: " + removed + ", safeKey: " + str);
                    } else {
                        LockPool pool = (LockPool) this.secondary;
                        synchronized (pool.queue) {
                            if (pool.queue.size() < 10) {
                                pool.queue.offer(removed);
                            }
                        }
                    }
                }
            }
        }
        // unlock runs after leaving the monitor on this, so the map is not held while the lock is
        // released.
        entry.lock.unlock();
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 7:
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                LinkedEntry head = (LinkedEntry) this.primary;
                // Walks from head.next, so the most recently used group is listed first.
                LinkedEntry current = head.next;
                int appended = 0;
                while (!current.equals(head)) {
                    sb.append('{');
                    sb.append(current.key);
                    sb.append(':');
                    ArrayList list = current.values;
                    sb.append(list != null ? list.size() : 0);
                    sb.append("}, ");
                    current = current.next;
                    appended = 1;
                }
                if (appended != 0) {
                    // Removes the trailing ", " only when at least one group was written, giving
                    // for example "GroupedLinkedMap( {k:2}, {j:0} )".
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
