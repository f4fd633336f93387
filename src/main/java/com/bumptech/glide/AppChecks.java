package com.bumptech.glide;

import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.provider.OpenableColumns;

import com.selvivex.belteza.App;
import com.selvivex.belteza.utils.bean.MediaBean;

import java.io.File;

/**
 * App helpers that the build placed under Glide's package (not part of Glide):
 * {@link #hasCurrentEglContext()} guards GL resource creation, {@link #sizeInMb(MediaBean)} gives a
 * picked file's size in MB.
 */
public final class AppChecks {
    private AppChecks() {
    }

    /** True when an EGL context is current on the calling thread, so GL objects can be made. */
    public static boolean hasCurrentEglContext() {
        EGLContext context = EGL14.eglGetCurrentContext();
        return context != null && !context.equals(EGL14.EGL_NO_CONTEXT);
    }

    /** Size of the media's file in megabytes (1 MB = 1024 * 1024 bytes); 0 when unknown. */
    public static float sizeInMb(MediaBean media) {
        if (media == null || media.getUri() == null) {
            return 0f;
        }
        return bytes(media.getUri()) / (1024f * 1024f);
    }

    private static long bytes(Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath()).length();
        }
        try (Cursor cursor = App.instance.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception ignored) {
            // fall through to the descriptor length
        }
        try (AssetFileDescriptor fd = App.instance.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            if (fd != null && fd.getLength() >= 0) {
                return fd.getLength();
            }
        } catch (Exception ignored) {
            // unknown size
        }
        return 0L;
    }
}
