/*
 * Static helpers for crash handling. These store an encoded id once, gzip and gunzip byte arrays,
 * write a crash body into a JSON envelope file and read it back, append lines to a crash history
 * file, and rethrow errors that must not be swallowed. saveCrashReport and loadCrashReport share
 * the envelope keys url, body, dump_file and encrypt, and both go through writeText and readText.
 */
package core.util;

import android.content.Context;
import android.text.TextUtils;

import app.dock2.EffectFactory;
import app.functional.Callback2;
import app.graphics.BitmapTools;
import app.helpers.CollectionUtils;
import app.logging.FileOps;
import app.paths.PathProvider;
import app.support.UmidStore;

import com.bumptech.glide.manager.q_2;
import com.bytedance.sdk.component.utils.sg;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CrashReportUtils {
    public static boolean initialized;
    public static boolean enabled;

    /**
     * Storage happens only when neither entry exists and context is non-null, and the id is
     * encoded with CollectionUtils's key before saving. The lock on the class makes the check and
     * the save run as one step for callers of this method, and any failure is silently dropped.
     */
    public static synchronized void storeUmid(Context context, String umid) {
        if (!FileOps.exists("xxxwww_v2") && !FileOps.exists("umidtk") && context != null) {
            try {
                HashMap<String, String> ustore = new HashMap<>();
                String ekey = CollectionUtils.getKey();
                String umidStr = CollectionUtils.encode(ekey, umid);
                ustore.put("umidtk", umidStr);
                UmidStore.save(context, "xxxwww_v2", ustore);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * finish() writes the gzip trailer before the bytes are taken, without which the result would
     * not decompress completely. Empty input still yields a complete gzip stream with an empty
     * payload.
     */
    public static byte[] compressGzip(byte[] data) throws IOException {
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gzipOutputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(data);
            byteArrayOutputStream = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            byte[] buffer = new byte[4096];
            while (true) {
                int read = byteArrayInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                gzipOutputStream.write(buffer, 0, read);
            }
            gzipOutputStream.flush();
            gzipOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        } finally {
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Exception e) {
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                }
            }
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Input that is not gzip throws IOException from the GZIPInputStream constructor, before the
     * output stream exists, so the null checks in finally matter.
     */
    public static byte[] decompressGzip(byte[] data) throws IOException {
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPInputStream gzipInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(data);
            gzipInputStream = new GZIPInputStream(byteArrayInputStream);
            byte[] buffer = new byte[4096];
            byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                int read = gzipInputStream.read(buffer, 0, 4096);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                }
            }
            if (gzipInputStream != null) {
                try {
                    gzipInputStream.close();
                } catch (Exception e) {
                }
            }
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }


    public static CrashReport buildCrashReport(Callback2 callback2) {
        CrashReport crashReport = new CrashReport();
        crashReport.step = BitmapTools.create(crashReport, crashReport, callback2);
        return crashReport;
    }

    /**
     * The body is wrapped in an envelope with the collection URL, an empty dump_file and encrypt
     * true, and any existing file is overwritten. The path is returned even if writing failed,
     * because JSON and I/O errors are passed to sg.k.
     */
    public static String saveCrashReport(File filesDir, String name, JSONObject body) {
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        File file = new File(filesDir, name);
        JSONObject report = new JSONObject();
        try {
            report.put("url", "https://apmplus.volces.com/apm/collect/crash");
            report.put("body", body);
            report.put("dump_file", "");
            report.put("encrypt", true);
            writeText(report.toString(), file, false);
        } catch (JSONException e) {
            sg.k(e);
        } catch (IOException e) {
            sg.k(e);
        }
        return file.getAbsolutePath();
    }

    /**
     * Each call appends one line of the form "<millis> <name> <log>", writing a null log as the
     * word "null".
     */
    public static void logCrashHistory(Context context, String name, String log) {
        try {
            String line = System.currentTimeMillis() + " " + name + " " + (log == null ? "null" : log) + "\n";
            File file = new File(PathProvider.getDir(context), "crash_history");
            writeText(line, file, true);
        } catch (IOException e) {
            sg.k(e);
        }
    }

    /**
     * Null or empty text writes nothing and creates no file. getBytes uses the platform default
     * charset.
     */
    public static void writeText(String text, File file, boolean append) throws IOException {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        file.getParentFile().mkdirs();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, append);
            fileOutputStream.write(text.getBytes());
            fileOutputStream.flush();
        } finally {
            EffectFactory.closeQuietly(fileOutputStream);
        }
    }

    /**
     * readLine drops line terminators and lines are joined with nothing between them, so "a\nb"
     * reads back as "ab". This is harmless for the single-line JSON that saveCrashReport writes. A
     * null or empty path returns null.
     */
    public static String readText(String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BufferedReader bufferedReader = null;
        File file = new File(path);
        StringBuilder sb = new StringBuilder();
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
        } finally {
            EffectFactory.closeQuietly(bufferedReader);
        }
        return sb.toString();
    }

    /**
     * Any failure, such as a missing file, null text or bad JSON, returns null instead of
     * throwing. A missing encrypt key reads as false.
     */
    public static q_2 loadCrashReport(String path) {
        try {
            String readText = readText(path);
            JSONObject json = new JSONObject(readText);
            q_2 report = new q_2(1);
            report.c_2 = json.optString("url");
            report.d_3 = json.optJSONObject("body");
            json.optString("dump_file");
            report.b = json.optBoolean("encrypt", false);
            return report;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Only VirtualMachineError, ThreadDeath and LinkageError are rethrown. For example,
     * OutOfMemoryError propagates, while an IOException returns normally so the caller can keep
     * handling it.
     */
    public static void rethrowFatal(Throwable th) {
        if (th instanceof VirtualMachineError) {
            throw ((VirtualMachineError) th);
        } else if (th instanceof ThreadDeath) {
            throw ((ThreadDeath) th);
        } else if (th instanceof LinkageError) {
            throw ((LinkageError) th);
        }
    }


}
