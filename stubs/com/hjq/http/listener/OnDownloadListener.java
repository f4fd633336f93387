/*
 * Stand-in for EasyHttp's com.hjq.http.listener.OnDownloadListener (EasyHttp is not served).
 */
package com.hjq.http.listener;

import java.io.File;

/**
 * Callback of a download, always called on the main thread: onDownloadStart, byte and progress
 * changes while the body is written, then onDownloadSuccess or onDownloadFail, then onDownloadEnd.
 */
public interface OnDownloadListener {

    default void onDownloadStart(File file) {
    }

    /** Bytes written so far and the total (-1 when the server sends no length). */
    default void onDownloadByteChange(File file, long downloadDoneByte, long downloadTotalByte) {
    }

    /** Progress in percent, 0..100; called when the percentage changes. */
    void onDownloadProgressChange(File file, int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail(File file, Exception e);

    default void onDownloadEnd(File file) {
    }
}
