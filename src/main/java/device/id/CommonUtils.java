/*
 * Holds static helpers used by the device-id code: string settings kept in a private preferences
 * file named um_rtd_conf, a process-wide application context and package name, byte-to-string
 * decoding, a text label for the current connection, and rethrowing of errors that callers must
 * not swallow. The three config helpers each reopen the same file from the given context's
 * application context, so a value written by putConfigValue is seen by getConfigValue and erased
 * by clearConfig. initAppContext is what fills appContext and packageName.
 */
package device.id;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.core.TaskHolder;

import app.util.IntArrays;

import network.NetworkTypeSwitch;

import text.Charsets;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public abstract class CommonUtils {
    public static Context appContext;
    public static String packageName;
    public static TaskHolder sdkConfig;

    /**
     * Returns the stored string for key, or an empty string when the context is null, the
     * preferences object is null, or the key is absent; mode 0 keeps the file private to the app.
     */
    public static String getConfigValue(Context context, String key) {
        SharedPreferences sharedPreferences;
        return (context == null || (sharedPreferences = context.getApplicationContext().getSharedPreferences("um_rtd_conf", 0)) == null) ? "" : sharedPreferences.getString(key, "");
    }

    /**
     * Keeps the application context of the first non-null context and ignores later ones, but
     * re-reads packageName on every call once a context is held. A null context before any was
     * stored leaves both fields unchanged. Synchronized so that two threads cannot race on the
     * first assignment.
     */
    public static synchronized void initAppContext(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        Context context2 = appContext;
        if (context2 != null) {
            packageName = context2.getPackageName();
        }
    }

    public static void putConfigValue(Context context, String key, String value) {
        SharedPreferences.Editor edit;
        SharedPreferences sharedPreferences;
        // Returns without writing if the context, the preferences object or the editor is null.
        if (context == null || (sharedPreferences = context.getApplicationContext().getSharedPreferences("um_rtd_conf", 0)) == null || (edit = sharedPreferences.edit()) == null) {
            return;
        }
        edit.putString(key, value);
        // commit writes synchronously, so a getConfigValue right after this call sees the new
        // value.
        edit.commit();
    }

    public static void clearConfig(Context context) {
        // Unlike the getter and setter, this does not check for a null context, so the caller must
        // pass one.
        SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences("um_rtd_conf", 0).edit();
        edit.remove("debugkey");
        edit.remove("period");
        edit.remove("startTime");
        // clear empties the whole file on commit, so every key is removed, not only the three
        // named above.
        edit.clear();
        edit.commit();
    }

    /**
     * Takes the text after the first '=' and strips every double quote: for name="abc" the split
     * gives name and "abc", and the result is abc. For a=b=c only b is returned; with no '=', or
     * only a trailing '=', the result is null.
     */
    public static String parseQuotedValue(String pair) {
        String[] split = pair.split("=");
        String value = null;
        if (split.length > 1) {
            value = split[1];
            if (value.contains("\"")) {
                return value.replaceAll("\"", "");
            }
        }
        return value;
    }

    /**
     * An explicit charset wins over the flag; with no charset, the flag picks UTF-8, otherwise the
     * bytes are read as code page 437.
     */
    public static String decodeBytes(byte[] bytes, boolean utf8Flag, Charset charset) {
        if (charset != null) {
            return new String(bytes, charset);
        }
        if (utf8Flag) {
            return new String(bytes, Charsets.utf8);
        }
        try {
            return new String(bytes, "Cp437");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset if Cp437 is not available.
            return new String(bytes);
        }
    }

    /**
     * First reduces the active connection to an int category, then maps that category through
     * NetworkTypeSwitch.map to a label. An absent or unavailable network gives category 1, any
     * exception gives 2, and any failure in the final lookup gives an empty string.
     */
    public static String getNetworkTypeName(Context context) {
        int category;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    // ConnectivityManager type 1 is Wi-Fi and type 0 is mobile; any other
                    // connection type falls to category 2.
                    if (1 == activeNetworkInfo.getType()) {
                        category = 5;
                    } else if (activeNetworkInfo.getType() == 0) {
                        // Groups the telephony network-type codes: 13 alone gives category 6, the
                        // listed set gives 4, and the rest, including unknown codes, give 2.
                        switch (((TelephonyManager) context.getSystemService("phone")).getNetworkType()) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                                category = 2;
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                                category = 4;
                                break;
                            case 13:
                                category = 6;
                                break;
                            default:
                                category = 2;
                                break;
                        }
                    } else {
                        category = 2;
                    }
                } else {
                    category = 1;
                }
            } else {
                category = 1;
            }
        } catch (Throwable th) {
            category = 2;
        }
        try {
            // The category is turned into an index by IntArrays.toOrdinal; an index outside the
            // table throws and is caught below, returning an empty string.
            switch (NetworkTypeSwitch.map[IntArrays.toOrdinal(category)]) {
                case 1:
                    return "wifi";
                case 2:
                    return "2g";
                case 3:
                    return "3g";
                case 4:
                    return "4g";
                case 5:
                    return "mobile";
                default:
                    return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Rethrows VirtualMachineError, ThreadDeath and LinkageError, and returns normally for
     * anything else, so a caller can call this in a broad catch and then ignore the remaining
     * throwables.
     */
    public static void rethrowFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw ((VirtualMachineError) error);
        }
        if (error instanceof ThreadDeath) {
            throw ((ThreadDeath) error);
        }
        if (error instanceof LinkageError) {
            throw ((LinkageError) error);
        }
    }
}
