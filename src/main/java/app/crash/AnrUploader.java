/*
 * Uploads one ANR report given as JSON. The report is first saved under the app's CrashLogJava
 * directory and then posted to the crash collection endpoint. The saved copy is deleted only when
 * the post answers with code 0. getInstance lazily builds the shared uploader with the crash
 * module's context.
 */
package app.crash;

import apm.CrashGlobals;
import apm.CrashUploadClient;

import core.util.CrashReportUtils;

import storage.PathProvider;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * ANR 上传实现
 * Design: 发送致 ApmPlus 服务器，ANR 专用
 *
 */
@SuppressWarnings("unused")
public final class AnrUploader {

  public static volatile AnrUploader instance;

  public volatile Context appContext;

  public static AnrUploader getInstance() {
    if (instance == null) {
      AnrUploader localInstance = new AnrUploader();
      Context context = CrashGlobals.context;
      localInstance.appContext = context;
      instance = localInstance;
    }
    return instance;
  }

  public void uploadAnrLog(JSONObject anrJsonObject) {

    if (anrJsonObject == null || anrJsonObject.length() <= 0) {
      return;
    }
    try {
      CrashGlobals.settings.ensureLoaded();
      // Saving comes before the upload, so a failed or interrupted post leaves the file on disk;
      // nanoTime in the name makes name clashes between reports unlikely.
      String filePath = CrashReportUtils.saveCrashReport(new File(PathProvider.getRootDir(appContext),
              "CrashLogJava"), "anr_" + System.nanoTime()
              + ".npth", anrJsonObject);
      anrJsonObject.put("upload_scene", "direct");
      String url = "https://apmplus.volces.com/apm/collect/crash";
      String jsonO = anrJsonObject.toString();

      // 发送
      boolean uploadSuccess = CrashUploadClient.post(url, jsonO, true).code == 0;

      if (uploadSuccess && !TextUtils.isEmpty(filePath)) {
        File file = new File(filePath);
        if (file.exists()) {
          file.delete();
        }
      }
    } catch (Throwable ignored) {
    }
  }

}
