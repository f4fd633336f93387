package web;

import android.text.TextUtils;

import app.image.ImageUtils;

/**
 * URL helpers: the file name a download link names.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * The last path segment of the URL, without query and fragment: "https://h/a/b.jpg?x=1" gives
     * "b.jpg". A URL without a name there (e.g. ending in '/') gives the MD5 of the whole URL.
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int scheme = path.indexOf("://");
        if (scheme >= 0) {
            path = path.substring(scheme + 3);
        }
        int slash = path.lastIndexOf('/');
        String name = slash >= 0 ? path.substring(slash + 1) : "";
        if (TextUtils.isEmpty(name) || name.equals(".") || name.equals("..")) {
            return ImageUtils.md5Hex(url);
        }
        return name;
    }
}
