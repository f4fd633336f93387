package app.helper;

import app.ad.util.AdUtils;
import app.appcontext.ContextHolder;
import app.config4.TimestampStore;
import app.depth.DepthEstimator;
import app.logging.SdkHolder;
import app.messages.AppMessages;
import app.patch.PatchOutput;
import app.patch.PatchSource;
import app.patchformat.PatchFormatException;
import app.report.Report;
import app.slice.SourceSlice;
import app.sysprop.SystemProps;
import app.umid.SequenceLock;
import app.umid.UmidStore;
import app.value.StringValue;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public abstract class AppHelper {
    /**
     * Returns an "NP" report when everything succeeds. If anything throws, it returns an "EX"
     * report with time 0, an empty value and sequence 0. If that also fails, it returns null.
     */
    public static Report createReport() {
        Report report = null;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            StringValue value = new StringValue(SdkHolder.getInstance().getIdentifier());
            Context context = SdkHolder.getInstance().context;
            long sequence;
            // Holding the SequenceLock class lock serializes sequence reads within this process.
            synchronized (SequenceLock.class) {
                sequence = UmidStore.nextSequence(context, "alipay_cashier_ap_seq_v");
            }
            // The sequence is narrowed to a short. For example, 40000 becomes -25536 and 65536
            // becomes 0.
            return Report.create("NP", currentTimeMillis, value, (short) (int) sequence, new DepthEstimator(21));
        } catch (Exception e) {
            try {
                report = Report.create("EX", 0L, new StringValue(""), (short) 0, new DepthEstimator(21));
            } catch (Exception e2) {
            }
            return report;
        }
    }

    /**
     * Expects a 4-byte magic, then version byte 4, then opcodes until opcode 0. Each opcode copies
     * bytes either from the patch itself or from source at an offset. Output may never exceed
     * outputLength.
     */
    public static void applyPatch(PatchSource source, InputStream inputStream, PatchOutput output, long outputLength) throws IOException {
        // A single 16384-byte scratch buffer serves every copy, and copies are chunked to its
        // size.
        byte[] buffer = new byte[16384];
        DataInputStream dataInputStream = new DataInputStream(new BufferedInputStream(inputStream, 4096));
        int readInt = dataInputStream.readInt();
        // Any other leading int is rejected before any output is written.
        if (readInt != -771763713) {
            throw new PatchFormatException("Unexpected magic=".concat(String.format("%x", Integer.valueOf(readInt))));
        }
        int read = dataInputStream.read();
        if (read != 4) {
            throw new PatchFormatException(AdUtils.concatIntAndString(read, "Unexpected version="));
        }
        long written = 0;
        try {
            while (true) {
                // remaining is the output budget still left. Every copy checks its length against
                // it.
                long remaining = outputLength - written;
                int opcode = dataInputStream.read();
                // A stream that ends before opcode 0 is an error, not a normal finish.
                if (opcode == -1) {
                    throw new IOException("Patch file overrun");
                }
                if (opcode == 0) {
                    return;
                }
                // Opcodes 247..255 carry explicit lengths/offsets, lower ones are literal lengths
                int length;
                // For example, opcode 10 copies the next 10 patch bytes, and 249 with offset 100
                // and length 20 copies source bytes 100 to 119.
                switch (opcode) {
                    case 247:
                        // The unsigned short allows lengths from 0 to 65535.
                        length = dataInputStream.readUnsignedShort();
                        copyFromPatch(buffer, dataInputStream, output, length, remaining);
                        break;
                    case 248:
                        // A signed int may be negative, and copyFromPatch rejects negative
                        // lengths.
                        length = dataInputStream.readInt();
                        copyFromPatch(buffer, dataInputStream, output, length, remaining);
                        break;
                    case 249: {
                        long offset = dataInputStream.readUnsignedShort();
                        // A single byte gives a length from 0 to 255. -1 means the stream ended.
                        length = dataInputStream.read();
                        if (length == -1) {
                            throw new IOException("Unexpected end of patch");
                        }
                        copyFromSource(buffer, source, output, offset, length, remaining);
                        break;
                    }
                    case 250: {
                        long offset = dataInputStream.readUnsignedShort();
                        length = dataInputStream.readUnsignedShort();
                        copyFromSource(buffer, source, output, offset, length, remaining);
                        break;
                    }
                    case 251: {
                        long offset = dataInputStream.readUnsignedShort();
                        length = dataInputStream.readInt();
                        copyFromSource(buffer, source, output, offset, length, remaining);
                        break;
                    }
                    case 252: {
                        // A signed int offset at or above 2^31 arrives negative, and
                        // copyFromSource rejects it.
                        long offset = dataInputStream.readInt();
                        length = dataInputStream.read();
                        if (length == -1) {
                            throw new IOException("Unexpected end of patch");
                        }
                        copyFromSource(buffer, source, output, offset, length, remaining);
                        break;
                    }
                    case 253: {
                        long offset = dataInputStream.readInt();
                        length = dataInputStream.readUnsignedShort();
                        copyFromSource(buffer, source, output, offset, length, remaining);
                        break;
                    }
                    case 254: {
                        long offset = dataInputStream.readInt();
                        length = dataInputStream.readInt();
                        copyFromSource(buffer, source, output, offset, length, remaining);
                        break;
                    }
                    case 255: {
                        // Only opcode 255 carries a full 64-bit offset.
                        long offset = dataInputStream.readLong();
                        length = dataInputStream.readInt();
                        copyFromSource(buffer, source, output, offset, length, remaining);
                        break;
                    }
                    default:
                        // Opcodes 1 to 246 are themselves the literal copy length.
                        length = opcode;
                        copyFromPatch(buffer, dataInputStream, output, length, remaining);
                        break;
                }
                // written advances only after a copy succeeds, so remaining shrinks by exactly the
                // bytes produced.
                written += length;
            }
        } finally {
            // Flushes even when parsing throws, so bytes already copied still reach the output.
            output.flush();
        }
    }

    /**
     * Copies length bytes straight from the patch stream. The length must be non-negative and no
     * more than the remaining output budget.
     */
    public static void copyFromPatch(byte[] buffer, DataInputStream dataInputStream, PatchOutput output, int length, long remaining) throws IOException {
        if (length < 0) {
            throw new IOException("copyLength negative");
        }
        if (length > remaining) {
            throw new IOException("Output length overrun");
        }
        while (length > 0) {
            try {
                // Chunks are capped at the 16384-byte scratch buffer. For example, 40000 bytes go
                // as 16384, 16384 and 7232.
                int min = Math.min(length, 16384);
                dataInputStream.readFully(buffer, 0, min);
                output.write(buffer, 0, min);
                length -= min;
            } catch (EOFException unused) {
                throw new IOException("patch underrun");
            }
        }
    }

    public static int dpToPx(Context context, int i) {
        // Adding 0.5 rounds to the nearest pixel. For example, 10dp at density 2.75 gives 27.5 +
        // 0.5, which is 28px.
        return (int) ((i * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int getDimenPixels(int i) {
        // ContextHolder.context must be set before the first call.
        return ContextHolder.context.getResources().getDimensionPixelSize(i);
    }

    public static void logError(String tag, String message) {
        // Logs only when the system property is exactly "1". When it is unset, it counts as "0".
        if ("1".equals(SystemProps.get("debug.umeng.rtlog", "0"))) {
            Log.e(tag, message);
        }
    }

    public static void logInfo(String tag, String message) {
        if ("1".equals(SystemProps.get("debug.umeng.rtlog", "0"))) {
            Log.i(tag, message);
        }
    }

    /**
     * Opens the app by its URI scheme when the package is installed, otherwise the web profile.
     * Any failure while launching the app also falls back to the web page.
     */
    public static void openBilibili(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            boolean installed = false;
            try {
                // getPackageInfo throws when the package is absent, which leaves installed false.
                activity.getPackageManager().getPackageInfo("tv.danmaku.bili", 0);
                installed = true;
            } catch (Exception e) {
            }
            if (installed) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("bilibili://space/10000000"));
                // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(268435456);
                activity.startActivity(intent);
                ArrayList entries = TimestampStore.entries;
            } else {
                ArrayList entries = TimestampStore.entries;
                openUrl(activity, "https://space.bilibili.com/10000000");
            }
        } catch (Exception e2) {
            e2.getMessage();
            ArrayList entries = TimestampStore.entries;
            openUrl(activity, "https://space.bilibili.com/10000000");
        }
    }

    /**
     * Tries the link inside the app, then the same link with no target package, then the web
     * profile.
     */
    public static void openDouyin(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://v.douyin.com/exampleLink/"));
            // With the package set, a missing app makes startActivity throw
            // ActivityNotFoundException.
            intent.setPackage("com.ss.android.ugc.aweme");
            intent.addFlags(268435456);
            activity.startActivity(intent);
            ArrayList entries = TimestampStore.entries;
        } catch (ActivityNotFoundException unused) {
            // Retries without the package so any handler of the link can open it.
            ArrayList entries = TimestampStore.entries;
            try {
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://v.douyin.com/exampleLink/"));
                intent2.addFlags(268435456);
                activity.startActivity(intent2);
            } catch (Exception e) {
                e.getMessage();
                ArrayList fallbackEntries = TimestampStore.entries;
                openUrl(activity, "https://www.douyin.com/user/exampleUser");
            }
        } catch (Exception e2) {
            e2.getMessage();
            ArrayList entries = TimestampStore.entries;
            openUrl(activity, "https://www.douyin.com/user/exampleUser");
        }
    }

    public static void openKuaishou(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            boolean installed = false;
            try {
                activity.getPackageManager().getPackageInfo("com.smile.gifmaker", 0);
                installed = true;
            } catch (Exception e) {
            }
            if (installed) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("kwai://profile/exampleprofile"));
                intent.addFlags(268435456);
                activity.startActivity(intent);
                ArrayList entries = TimestampStore.entries;
            } else {
                ArrayList entries = TimestampStore.entries;
                openUrl(activity, "https://www.kuaishou.com/profile/exampleprofile");
            }
        } catch (Exception e2) {
            e2.getMessage();
            ArrayList entries = TimestampStore.entries;
            openUrl(activity, "https://www.kuaishou.com/profile/exampleprofile");
        }
    }

    /**
     * Only ActivityNotFoundException is caught here. The activity must be non-null.
     */
    public static void openUrl(Activity activity, String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addFlags(268435456);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.getMessage();
            ArrayList entries = TimestampStore.entries;
            // The message is shown only when the activity has a content view to attach it to.
            if (activity.findViewById(android.R.id.content) != null) {
                AppMessages.show(activity.findViewById(android.R.id.content), activity.getString(R.string.no_browser_app));
            }
        }
    }

    public static void openXiaohongshu(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            boolean installed = false;
            try {
                activity.getPackageManager().getPackageInfo("com.xingin.xhs", 0);
                installed = true;
            } catch (Exception e) {
            }
            if (installed) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("xhsdiscover://user/000000000000000000000000"));
                intent.addFlags(268435456);
                activity.startActivity(intent);
                ArrayList entries = TimestampStore.entries;
            } else {
                ArrayList entries = TimestampStore.entries;
                openUrl(activity, "https://www.xiaohongshu.com/user/profile/000000000000000000000000");
            }
        } catch (Exception e2) {
            e2.getMessage();
            ArrayList entries = TimestampStore.entries;
            openUrl(activity, "https://www.xiaohongshu.com/user/profile/000000000000000000000000");
        }
    }

    public static int pxToDp(App app, int i) {
        // Rounds to the nearest dp. For example, 28px at density 2.75 gives about 10.18 + 0.5,
        // which becomes 10.
        return (int) ((i / app.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Copies length bytes starting at offset in source. Both values must be non-negative, and
     * length must fit the remaining output budget.
     */
    public static void copyFromSource(byte[] buffer, PatchSource source, PatchOutput output, long offset, int length, long remaining) throws IOException {
        if (length < 0) {
            throw new IOException("copyLength negative");
        }
        if (offset < 0) {
            throw new IOException("inputOffset negative");
        }
        if (length > remaining) {
            throw new IOException("Output length overrun");
        }
        try {
            SourceSlice slice = new SourceSlice(source, offset, (long) length);
            InputStream stream;
            synchronized (slice) {
                stream = slice.openStream(0L, slice.end - slice.start);
            }
            try {
                int left = length;
                while (left > 0) {
                    int min = Math.min(left, 16384);
                    int filled = 0;
                    // read may return fewer bytes than asked, so it loops until the chunk is full.
                    // A -1 before that means source ends before offset plus length.
                    while (filled < min) {
                        int read = stream.read(buffer, filled, min - filled);
                        if (read == -1) {
                            throw new IOException("truncated input stream");
                        }
                        filled += read;
                    }
                    output.write(buffer, 0, min);
                    left -= min;
                }
                stream.close();
            } catch (Throwable th) {
                try {
                    // Closing on failure keeps the original exception. A close failure is attached
                    // as suppressed.
                    stream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
        } catch (EOFException e) {
            // A source that ends early is reported as a patch underrun, with the EOF kept as the
            // cause.
            throw new IOException("patch underrun", e);
        }
    }
}
