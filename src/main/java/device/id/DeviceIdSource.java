/*
 * Serves as a single implementation of many small interfaces, with the final kind field choosing
 * the behaviour where methods differ. Most interface methods do nothing or return their input
 * unchanged. The real work is getOaid: kinds 16 and 17 read a device identifier from a vendor
 * content provider, kind 21 binds to a vendor service and reads the identifier through a raw
 * binder transaction, and any other kind binds to another vendor service through a generated stub.
 * It returns null when no identifier is found. mirrorDigits builds a digit string from part of a
 * value, and getNetworkType classifies the current connection into a small integer code.
 */
package device.id;

import umid.UmidStore;

import app.update.BinderWaiter;

import R.Checker;
import R.NetworkInfoTask;
import R.TimedCache;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.manager.k_2;
import com.bumptech.glide.manager.n_2;
import com.google.gson.internal.p_2;

import assets.ActionRunnable;
import assets.ModelManager;

import callbacks.BitmapCallback;

import bytes.LengthReader;

import codes.CodeResolver;

import failure.FailureListener;

import app.identifier.IdentifierClient;
import app.identifier.IdentifierObserver;

import image.ImageInfo;

import app.util.IntArrays;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.TimeUnit;

import pool.factory.Resetter;

import result.ResultConsumer;

import openid.CachedId;
import openid.OpenIdHelper;
import openid.QueryResult;

import oaid.DeviceIdService;
import oaid.DeviceIdServiceStub;
import oaid.IdProvider;

import depth.DepthEstimator;

public final class DeviceIdSource implements Checker, n_2, p_2, ActionRunnable, FailureListener, CodeResolver, LengthReader, BitmapCallback, ResultConsumer, IdProvider, Resetter {
    public static String cachedId = "";
    public static String cachedToken = "";
    public static DeviceIdSource instance;
    public static DeviceIdSource fallbackInstance;
    public static String packageName;
    // Selects which of the merged implementations this instance provides
    public final int kind;

    /**
     * Ignores both arguments and fixes kind at 5, which getOaid handles on its default service
     * path and l() treats as a LinkedHashMap factory.
     */
    public DeviceIdSource(k_2 owner, FragmentManager fragmentManager) {
        this.kind = 5;
    }

    /**
     * Kind 21 and the default path call context.bindService directly, so they need a non-null
     * context, while kinds 16 and 17 return null for a null context.
     */
    @Override
    public String getOaid(Context context) {
        String id = null;
        switch (this.kind) {
            case 16:
                // Meizu OpenID content provider
                if (context != null) {
                    Context currentApplication;
                    try {
                        // Looks up ActivityThread.currentApplication by reflection once and keeps
                        // the Method in UmidStore so that later calls skip the lookup. A failure
                        // is logged and leaves currentApplication null, which skips the provider
                        // entirely.
                        if (UmidStore.currentApplicationMethod == null) {
                            Class<?> activityThread = Class.forName("android.app.ActivityThread");
                            (UmidStore.currentApplicationMethod = activityThread.getMethod("currentApplication")).setAccessible(true);
                        }
                        currentApplication = (Context) UmidStore.currentApplicationMethod.invoke(null);
                    } catch (Exception e) {
                        Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString());
                        currentApplication = null;
                    }
                    if (currentApplication != null && OpenIdHelper.getInstance().isSupported(currentApplication, false)) {
                        OpenIdHelper helper = OpenIdHelper.getInstance();
                        Context applicationContext = context.getApplicationContext();
                        CachedId cached = (CachedId) helper.cache;
                        // A cached value whose expiry is still in the future is returned without
                        // querying the provider.
                        if (cached.expiresAt > System.currentTimeMillis()) {
                            id = cached.value;
                        } else if (helper.isSupported(applicationContext, true)) {
                            Uri parse = Uri.parse("content://com.meizu.flyme.openidsdk/");
                            Cursor cursor = null;
                            try {
                                // The cached query argument is passed as the selection arguments,
                                // and the URI and argument choose which identifier the provider
                                // returns.
                                cursor = applicationContext.getContentResolver().query(parse, null, null, new String[]{cached.queryArg}, null);
                                if (cursor != null) {
                                    QueryResult result = OpenIdHelper.readResult(cursor);
                                    id = result.value;
                                    cached.value = id;
                                    // The value and expiry are stored before the status is
                                    // checked, so a later call before expiry returns this value
                                    // even when the status was not 1000.
                                    cached.expiresAt = result.expiresAt;
                                    if (result.code != 1000) {
                                        // Any status other than 1000 invalidates the helper's
                                        // state before support is rechecked.
                                        helper.invalidate(applicationContext);
                                        if (!helper.isSupported(applicationContext, false)) {
                                            "not support, forceQuery isSupported: ".concat(String.valueOf(helper.isSupported(applicationContext, true)));
                                        }
                                    }
                                } else if (helper.isSupported(applicationContext, false)) {
                                    "forceQuery isSupported : ".concat(String.valueOf(helper.isSupported(applicationContext, true)));
                                }
                            } catch (Exception e) {
                                // Query failures are swallowed, so id keeps whatever was assigned
                                // before the exception, possibly null.
                                e.getMessage();
                            } finally {
                                if (cursor != null) {
                                    // Closed in finally so that the cursor is released on both
                                    // success and failure.
                                    cursor.close();
                                }
                            }
                        }
                    }
                }
                return id;
            case 17:
                // Vivo identifier content provider
                if (context != null) {
                    // getInstance is called before supported is read, so the flag reflects a
                    // client set up with this context.
                    IdentifierClient.getInstance(context);
                    if (IdentifierClient.supported) {
                        IdentifierClient.getInstance(context);
                        if (IdentifierClient.supported) {
                            id = IdentifierClient.oaid;
                            // A null cached identifier triggers a request and, once per process,
                            // registration of a content observer on the identifier URI.
                            if (id == null) {
                                IdentifierClient.requestIdentifier(0);
                                // The observer is stored in a static field, so this block
                                // registers it only once, with descendant URIs included.
                                if (IdentifierClient.observer == null) {
                                    Context appContext = IdentifierClient.appContext;
                                    IdentifierClient client = IdentifierClient.instance;
                                    IdentifierObserver observer = new IdentifierObserver(0, null);
                                    observer.client = client;
                                    observer.type = 0;
                                    IdentifierClient.observer = observer;
                                    appContext.getContentResolver().registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true, IdentifierClient.observer);
                                }
                                // Re-reads the static identifier after the request, and it may
                                // still be null.
                                id = IdentifierClient.oaid;
                            }
                        }
                    }
                }
                return id;
            case 21: {
                BinderWaiter connection = new BinderWaiter(3);
                Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
                intent.setPackage("com.huawei.hwid");
                // Flag 1 is BIND_AUTO_CREATE. If binding fails, null is returned and no unbind is
                // attempted.
                if (context.bindService(intent, connection, 1)) {
                    String result;
                    try {
                        IBinder takeBinder = connection.takeBinder();
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        try {
                            // The interface token must match the descriptor that the remote
                            // service checks, and transaction code 1 selects the call that returns
                            // the identifier string.
                            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                            takeBinder.transact(1, data, reply, 0);
                            // readException rethrows any failure reported by the remote side, and
                            // the outer catch turns it into a null result.
                            reply.readException();
                            result = reply.readString();
                        } finally {
                            // Both parcels are recycled in an inner finally, so they go back to
                            // the pool even when the transaction throws.
                            reply.recycle();
                            data.recycle();
                        }
                    } catch (Exception e) {
                        // Returns null, and the outer finally still runs, so the service is
                        // unbound on this path too.
                        return id;
                    } finally {
                        context.unbindService(connection);
                    }
                    id = result;
                }
                return id;
            }
            default: {
                BinderWaiter connection = new BinderWaiter(4);
                Intent intent = new Intent();
                intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
                if (context.bindService(intent, connection, 1)) {
                    try {
                        // The stub wraps the raw binder in the DeviceIdService interface, and its
                        // getId call gives the identifier.
                        id = ((DeviceIdService) DeviceIdServiceStub.asInterface(connection.takeBinder())).getId();
                    } catch (Exception e) {
                        // service unavailable; the id stays null
                    } finally {
                        context.unbindService(connection);
                    }
                }
                return id;
            }
        }
    }

    /**
     * Takes characters 1 to 8, replaces each digit d with 10 - d (0 stays 0), keeps other
     * characters, then appends the reverse. For X12345678, the half is 98765432 and the result is
     * 9876543223456789.
     */
    public static String mirrorDigits(String value) {
        String half = "";
        try {
            String substring = value.substring(1, 9);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < substring.length(); i++) {
                char charAt = substring.charAt(i);
                if (Character.isDigit(charAt)) {
                    int parseInt = Integer.parseInt(Character.toString(charAt));
                    if (parseInt == 0) {
                        sb.append(0);
                    } else {
                        sb.append(10 - parseInt);
                    }
                } else {
                    sb.append(charAt);
                }
            }
            half = sb.toString();
            return half + new StringBuilder(half).reverse().toString();
        } catch (Throwable th) {
            // A value shorter than 9 characters makes substring throw before half is set, so an
            // empty string is returned.
            return half;
        }
    }

    /**
     * Returns 1 for a Wi-Fi connection, and for mobile returns the entry of IntArrays.values(16)
     * whose mapped code equals the telephony subtype. Every other case returns 16.
     */
    public static int getNetworkType(Context context) {
        try {
            ConcurrentHashMap tasks = TimedCache.tasks;
            Context appContext = context == null ? null : context.getApplicationContext();
            TimeUnit unit = TimeUnit.SECONDS;
            // The connection info comes from TimedCache.execute running a NetworkInfoTask on the
            // application context; the result may be null, which leads to 16.
            NetworkInfo networkInfo = (NetworkInfo) TimedCache.execute(2, 10L, unit, new DepthEstimator(2), new NetworkInfoTask(appContext), false, 10L, unit, null, false);
            if (networkInfo != null && networkInfo.getType() == 0) {
                int subtype = networkInfo.getSubtype();
                // find the entry whose telephony subtype matches
                for (int type : IntArrays.values(16)) {
                    int code;
                    switch (type) {
                        case 1:
                            code = 0;
                            break;
                        case 2:
                            code = 1;
                            break;
                        case 3:
                            code = 2;
                            break;
                        case 4:
                            code = 4;
                            break;
                        case 5:
                            code = 5;
                            break;
                        case 6:
                            code = 6;
                            break;
                        case 7:
                            code = 12;
                            break;
                        case 8:
                            code = 8;
                            break;
                        case 9:
                            code = 3;
                            break;
                        case 10:
                            code = 13;
                            break;
                        case 11:
                            code = 11;
                            break;
                        case 12:
                            code = 9;
                            break;
                        case 13:
                            code = 10;
                            break;
                        case 14:
                            code = 15;
                            break;
                        case 15:
                            code = 20;
                            break;
                        case 16:
                            code = -1;
                            break;
                        default:
                            // throw null raises a NullPointerException, which the catch below
                            // turns into the fallback 16.
                            throw null;
                    }
                    if (code == subtype) {
                        return type;
                    }
                }
            } else if (networkInfo != null && networkInfo.getType() == 1) {
                return 1;
            }
        } catch (Exception e) {
        }
        return 16;
    }

    public DeviceIdSource(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
    }

    @Override
    public void run() {
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, ImageInfo info) {
    }

    @Override
    public void onFailure(Exception e) {
        // Logs through the shared ModelManager logger and does not rethrow.
        ModelManager.logger.error(String.format("Could not sync active asset packs. %s", e), new Object[0]);
    }

    @Override
    public int resolveCode(int code, String name) {
        return code;
    }

    @Override
    public int getLength(byte[] data, int offset, int length) {
        return length;
    }

    @Override
    public Object l() {
        // Makes a new empty collection on each call: an insertion-ordered set for kind 6, a sorted
        // concurrent map for kind 7, and an insertion-ordered map otherwise.
        return switch (this.kind) {
            case 6 -> new LinkedHashSet();
            case 7 -> new ConcurrentSkipListMap();
            default -> new LinkedHashMap();
        };
    }

    @Override
    public String toString() {
        return switch (this.kind) {
            case 13 -> "EmptyAction";
            case 20 -> "EmptyConsumer";
            default -> super.toString();
        };
    }

    @Override
    public void reset(Object target) {
    }

    @Override
    public Boolean isStringOrNull(Object value) {
        // True for any String and for null, false for every other object.
        return Boolean.valueOf((value instanceof String) || value == null);
    }
}
