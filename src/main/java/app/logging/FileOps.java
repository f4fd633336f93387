package app.logging;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the app: existence checks, directory creation and removal, and copies from a
 * path or a content Uri. Failures are logged and reported by the return value, never thrown.
 */
public final class FileOps {

    private static final String TAG = "FileOps";

    private FileOps() {
    }

    /** True when path names an existing file or directory. */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** Creates the directory and its parents; true when it exists afterwards. */
    public static boolean mkdirs(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Deletes one file; true when it is gone afterwards. */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean deleteDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    /** Deletes everything inside the directory and keeps the directory. */
    public static void clearDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
    }

    /** Deletes the directory with its content and creates it again, empty. */
    public static boolean recreateDir(String path) {
        deleteDir(path);
        return mkdirs(path);
    }

    /** Copies a file, creating the target's parent directory; false when src is missing. */
    public static boolean copyFile(String src, String dst) {
        if (!exists(src) || TextUtils.isEmpty(dst)) {
            return false;
        }
        try (InputStream in = new FileInputStream(src)) {
            return writeTo(in, dst);
        } catch (Exception e) {
            Log.w(TAG, "copyFile " + src + " -> " + dst, e);
            return false;
        }
    }

    /** Copies the content behind a Uri (content:// or file://) to a file. */
    public static boolean copyUri(Context context, Uri uri, String dst) {
        if (context == null || uri == null || TextUtils.isEmpty(dst)) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null && writeTo(in, dst);
        } catch (Exception e) {
            Log.w(TAG, "copyUri " + uri + " -> " + dst, e);
            return false;
        }
    }

    /** Writes a line to the debug log. */
    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    private static boolean writeTo(InputStream in, String dst) throws java.io.IOException {
        File target = new File(dst);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
        }
        return true;
    }

    private static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }
}
