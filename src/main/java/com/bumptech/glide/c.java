package com.bumptech.glide;

import android.os.Build;

import net.lingala.zip4j.ZipFile;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * App helpers that the build placed under Glide's package (not part of Glide):
 * <ul>
 * <li>{@link #e()}: the key of the model archive. It is hidden in the original build and is not
 * available here, so it is null and unpacking an encrypted archive fails plainly.</li>
 * <li>{@link #f()}: whether a screen started right after sending the user to the launcher must
 * open in a new task (MIUI keeps it behind the launcher otherwise). The answer reads
 * the device maker, so it is first asked after the privacy consent and then kept.</li>
 * <li>{@link #g(File, File, String)}: unpacks a (password-protected) zip archive.</li>
 * </ul>
 */
public final class c {
    private static Boolean needsNewTask;

    private c() {
    }

    /** The model archive key; not available in this build. */
    public static String e() {
        return null;
    }

    /** True when the device's ROM needs FLAG_ACTIVITY_NEW_TASK for such starts; kept after the first call. */
    public static synchronized boolean f() {
        if (needsNewTask == null) {
            String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
            // MIUI keeps a screen started from the background behind the launcher unless it
            // opens in its own task (the same vendor the app's permission screen singles out).
            needsNewTask = maker.equals("xiaomi") || maker.equals("redmi");
        }
        return needsNewTask;
    }

    /**
     * Extracts every entry of zip into dir, using password when the archive is encrypted. An
     * encrypted archive with a null or wrong password throws.
     */
    public static void g(File zip, File dir, String password) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Can't create " + dir);
        }
        try (ZipFile zipFile = password == null || password.isEmpty()
                ? new ZipFile(zip) : new ZipFile(zip, password.toCharArray())) {
            if (zipFile.isEncrypted() && (password == null || password.isEmpty())) {
                throw new IOException("Archive is encrypted and no key is available: " + zip.getName());
            }
            zipFile.extractAll(dir.getAbsolutePath());
        }
    }
}
