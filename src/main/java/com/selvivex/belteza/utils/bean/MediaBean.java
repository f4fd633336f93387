package com.selvivex.belteza.utils.bean;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.selvivex.belteza.App;

/**
 * A picture or video the user picked: its Uri, with the MIME type, display name and (for a
 * video) duration read from the content resolver the first time they are asked for, unless
 * set beforehand.
 */
public class MediaBean {

    public Uri uri;
    private String mimeType;
    private String fileName;
    private long duration = -1;

    public MediaBean(Uri uri) {
        this.uri = uri;
    }

    /** A picked picture whose type is already known to be an image. */
    public static MediaBean buildImageMedia(Uri uri) {
        MediaBean bean = new MediaBean(uri);
        String type = bean.getMimeType();
        if (type == null || !type.startsWith("image/")) {
            bean.setMimeType("image/jpeg");
        }
        return bean;
    }

    public Uri getUri() {
        return uri;
    }

    /** The MIME type, e.g. "image/png" or "video/mp4"; null when it can't be told. */
    public String getMimeType() {
        if (mimeType == null && uri != null) {
            ContentResolver resolver = App.context.getContentResolver();
            mimeType = resolver.getType(uri);
            if (mimeType == null) {
                String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                if (ext != null && !ext.isEmpty()) {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
                }
            }
        }
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /** The display name of the picked file, or the last path segment of its Uri. */
    public String getFileName() {
        if (fileName == null && uri != null) {
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                try (Cursor cursor = App.context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                        fileName = cursor.getString(0);
                    }
                } catch (Exception e) {
                    // falls back to the Uri below
                }
            }
            if (fileName == null) {
                fileName = uri.getLastPathSegment();
            }
        }
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** Length of a video in milliseconds; 0 for a picture or when it can't be read. */
    public long getDuration() {
        if (duration < 0) {
            duration = 0;
            String type = getMimeType();
            if (uri != null && type != null && type.startsWith("video/")) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(App.context, uri);
                    String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (value != null) {
                        duration = Long.parseLong(value);
                    }
                } catch (Exception e) {
                    duration = 0;
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                        // nothing more to free
                    }
                }
            }
        }
        return duration;
    }
}
