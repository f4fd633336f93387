/*
 * Serves several roles chosen by the final field kind, beside a static identifier service.
 * getInstance must run first: it keeps the application context, starts the worker thread and
 * WorkHandler, and records system support. requestIdentifier posts a query to that handler and
 * waits on LOCK for up to two seconds before reading the shared oaid. readOaid picks a lookup path
 * by kind, and queryApdid runs a report request on another thread and polls a shared result. The
 * other methods are small factories and media-source setters.
 */
package app.identifier;

import worker.WorkHandler;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import engine.PooledResource;
import engine.PriorityThreadFactory;

import report.ActionRunnable;
import report.DeviceReportData;
import report.ReportSession;

import identity.OaidReader;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mapping.ResultMapper;

import service.ServiceFactory;

import pool.factory.ObjectFactory;

import R.Checker;

import callback.ValueConsumer;

import support.MediaSourceInitializer;

import tracking.AppMessages;

import app.core.TaskHolder;

import app.logging.FileOps;

import app.tasks.CrashReporter;
import app.tasks.TaskRunner;

import rx.EventReporter;
import rx.UnhandledErrorException;

import drawable.DrawableUtils;

import storage.PathProvider;

import oaid.OaidReflector;

import flyme.FlymeOpenIdHelper;

import openid.OpenIdCache;
import openid.OpenIdResult;

import idsdk.IdentifierIdHelper;

import response.ApdidResponse;

/**
 * 移动安全联盟通用标识符 (oaid / vaid / aaid) 的获取，
 * 以及按 {@code kind} 区分的若干其它实现（媒体数据源、工厂、默认容器）。
 */
public final class IdentifierClient implements Checker, com.bumptech.glide.manager.g, ObjectConstructor, ObjectFactory, ActionRunnable, OaidReader, ValueConsumer, ResultMapper, MediaSourceInitializer, ServiceFactory {
  /**
   * requestIdentifier holds this monitor and waits on it; the wait ends before two seconds only
   * when the waiting thread is woken or interrupted.
   */
  public static final Object LOCK = new Object();

  // 缓存 ID 值
  public static String cachedId;
  public static Context appContext;
  public static volatile IdentifierClient instance;
  public static IdentifierClient fallback;
  public static TaskHolder reportClient;
  public static HandlerThread workThread;
  /**
   * Created by getInstance. requestIdentifier dereferences it, so calling requestIdentifier before
   * getInstance fails with a NullPointerException.
   */
  public static WorkHandler workHandler;
  public static IdentifierObserver observer;
  /**
   * Answer slot for requestIdentifier: it is read after each wait, and types 0, 1, 2 and 4 all
   * leave it null.
   */
  public static String oaid;
  public static boolean supported;
  public static volatile CrashReporter sqlHelper;
  /**
   * Selects the branch in each switching method; for example, 15 makes the media setters expect
   * asset descriptors.
   */
  public final int kind;

  public IdentifierClient(int kind) {
    this.kind = kind;
  }

  /**
   * The worker setup in the second block runs once: sqlHelper is checked again under the class
   * lock, so a caller that lost the race returns without starting another thread.
   */
  public static IdentifierClient getInstance(Context context) {
    if (instance == null) {
      synchronized (IdentifierClient.class) {
        appContext = context.getApplicationContext();
        instance = new IdentifierClient(0);
      }
    }
    if (sqlHelper == null) {
      synchronized (IdentifierClient.class) {
        if (sqlHelper != null) {
          return instance;
        }
        appContext = context.getApplicationContext();
        // getLooper blocks until the new thread's looper exists, so the handler can be built right
        // after.
        workThread = new HandlerThread("SqlWorkThread");
        workThread.start();
        Looper looper = workThread.getLooper();
        workHandler = new WorkHandler(looper, 2);
        Context context1 = appContext;
        CrashReporter reporter = new CrashReporter();
        reporter.context = context1;
        sqlHelper = reporter;
        // 检查是否支持
        checkIdentifierSupport();
      }
    }
    return instance;
  }

  /**
   * Blocks the caller for up to 2000 ms while holding LOCK. If it is called on workThread itself,
   * the posted message cannot be handled before this returns, so the wait always runs out.
   */
  public static void requestIdentifier(int subAppId) {
    synchronized (LOCK) {
      Message msg = workHandler
              .obtainMessage();
      msg.what = 11;
      Bundle bundle = new Bundle();
      bundle.putInt("type", subAppId);
      if (subAppId == 1 || subAppId == 2) {
        bundle.putString("appid", null);
      }
      msg.setData(bundle);
      workHandler.sendMessage(msg);
      long before = SystemClock.uptimeMillis();
      try {
        // wait releases LOCK while paused, which lets another thread take LOCK and notify.
        LOCK.wait(2000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      long after = SystemClock.uptimeMillis();
      // A span of 2000 ms or more counts as a timeout and leaves oaid untouched; a wake after,
      // say, 350 ms goes on to the per-type handling.
      long span = after - before;
      // type 0 caches the result; 1 and 2 are the vaid and aaid queries
      if (span < 2000L) {
        // Type 0 copies oaid into cachedId, and types 1 and 2 log a failure when oaid is null.
        // Types 0, 1, 2 and 4 all end with oaid null, and any other type leaves it as it was.
        if (subAppId != 0) {
          if (subAppId != 1) {
            if (subAppId != 2) {
              if (subAppId == 4) {
                oaid = null;
              }
            } else {
              if (oaid != null) {
                oaid = null;
              } else {
                Log.e("VMS_IDLG_SDK_Client", "get aaid failed");
              }
              oaid = null;
            }
          } else {
            if (oaid != null) {
              oaid = null;
            } else {
              Log.e("VMS_IDLG_SDK_Client", "get vaid failed");
            }
          }
        } else {
          cachedId = oaid;
          oaid = null;
        }
      } else {
        Log.d("VMS_IDLG_SDK_Client", "query timeout");
      }
    } // synchronized
  }

  /**
   * Reads the property through reflection on the hidden SystemProperties.get(key, default). A
   * missing property gives "unknown" and any failure gives "0"; both leave supported false.
   */
  public static void checkIdentifierSupport() {
    String supported;
    try {
      Class<?> SPClz = Class.forName("android.os.SystemProperties");
      Method get = SPClz.getMethod("get", String.class, String.class);
      supported = (String) get.invoke(SPClz, "persist.sys.identifierid.supported", "unknown");
    } catch (Exception e1) {
      e1.printStackTrace();
      supported = "0";
    } catch (Throwable e2) {
      supported = "0";
    }
    IdentifierClient.supported = "1".equals(supported);
  }

  @Override
  public void accept(Object o) {
    // Wraps the Throwable in UnhandledErrorException for EventReporter.onError; a null argument
    // gets a NullPointerException as its cause.
    Throwable e = (Throwable) o;
    EventReporter.onError(
            new UnhandledErrorException(
                    "The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/" +
                            "RxJava/wiki/Error-Handling | " + e,
                    e == null ? new NullPointerException() : e));
  }

  @Override
  public int mapResult(int result, String msg) {
    return result;
  }

  @Override
  public void c(FragmentActivity activity) {
  }

  @Override
  public String readOaid(Context context) {
    // Kinds 22 and 17 query vendor content providers, 18 calls a reflected method, and all other
    // kinds use IdentifierIdHelper; a path that finds nothing returns null.
    switch (kind) {
      // Meizu Flyme Open Id SDK
      case 22: {
        String id = null;
        if (context == null) {
          return id;
        }
        Context currentApp;
        try {
          // The reflected method is looked up once and cached in a shared static field; invoking
          // it with a null receiver works because currentApplication is static.
          if (PathProvider.currentApplicationMethod == null) {
            PathProvider.currentApplicationMethod = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication");
            PathProvider.currentApplicationMethod.setAccessible(true);
          }
          currentApp = (Context) PathProvider.currentApplicationMethod.invoke(null);
        } catch (Exception e) {
          Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString());
          currentApp = null;
        }
        if (currentApp == null ? false : FlymeOpenIdHelper.getInstance().isSupported(currentApp, false)) {
          FlymeOpenIdHelper helper = FlymeOpenIdHelper.getInstance();
          Context appContext = context.getApplicationContext();
          OpenIdCache cache = (OpenIdCache) helper.cache;
          // An unexpired cache entry, for example one whose expireTime is still five seconds
          // ahead, is returned without querying the provider.
          if (cache.expireTime > System.currentTimeMillis()) {
            return cache.value;
          }
          if (helper.isSupported(appContext, true)) {
            Uri parse = Uri.parse("content://com.meizu.flyme.openidsdk/");
            Cursor query = null;
            try {
              // The parsed value and expiry overwrite the cache whatever the result code, and that
              // value is returned even when the code is not 1000.
              query = appContext.getContentResolver()
                      .query(parse, null, null, new String[]{cache.queryArg}, null);
              if (query != null) {
                OpenIdResult b = FlymeOpenIdHelper.parseResult(query);
                id = b.value;
                cache.value = id;
                cache.expireTime = b.expireTime;
                if (b.code != 1000) {
                  helper.resetSupport(appContext);
                  if (!helper.isSupported(appContext, false)) {
                    boolean checkV8 = helper.isSupported(appContext, true);
                    String prefix = "not support, forceQuery isSupported: ";
                    String content = String.valueOf(checkV8);
                    String cat = prefix.concat(content);
                  }
                }
              } else if (helper.isSupported(appContext, false)) {
                boolean checkV8 = helper.isSupported(appContext, true);
                String prefix = "forceQuery isSupported : ";
                String content = String.valueOf(checkV8);
                String cat = prefix.concat(content);
              }
            } catch (Exception e2) {
              // Query failures are swallowed, and id keeps whatever was set before the exception.
              e2.getMessage();
            } finally {
              if (query != null) {
                query.close();
              }
            }
          }
        }
        return id;
      }
      // Nubia device id provider
      case 17: {
        String str2 = null;
        if (context != null) {
          Uri parse = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid");
          // This query is outside any try, so provider exceptions reach the caller; only the first
          // row's column is read.
          Cursor query = context.getContentResolver().query(parse, null, null, null, null);
          if (query != null) {
            if (query.moveToNext()) {
              str2 = query.getString(query.getColumnIndex("device_ids_grndid"));
            }
            query.close();
          }
        }
        return str2;
      }
      case 18: {
        String id = null;
        // If any reflected handle is null, the branch returns null without invoking anything.
        if (context != null && OaidReflector.providerClass != null && OaidReflector.instance != null) {
          Object target = OaidReflector.instance;
          if (target != null) {
            Method getOaid = OaidReflector.getOaidMethod;
            if (getOaid != null) {
              try {
                // Failures, including a non-String result, are logged and leave id null.
                Object value = getOaid.invoke(target, context);
                if (value != null) {
                  id = (String) value;
                }
              } catch (Exception e) {
                Log.e("IdentifierManager", "invoke exception!", e);
              }
            }
          }
        }
        return id;
      }
      default: {
        String re = null;
        try {
          // A null helper throws here and the catch below absorbs it, so the result is null.
          Objects.requireNonNull(IdentifierIdHelper.getInstance(context));
          if (IdentifierIdHelper.supported) {
            re = DrawableUtils.getOaid(context);
          }
        } catch (Exception e2) {
        }
        return re;
      }
    }

  }

  /**
   * 客户端唯一标识
   */
  public ApdidResponse queryApdid(DeviceReportData data) throws InterruptedException {

    DataReportRequest dataRequest = new DataReportRequest();
    dataRequest.os = (String) data.os;
    dataRequest.rpcVersion = (String) data.rpcVersion;
    dataRequest.bizType = "1";
    dataRequest.bizData = new HashMap<String, String>();
    dataRequest.bizData.put("apdid", (String) data.apdid);
    dataRequest.bizData.put("apdidToken", (String) data.apdidToken);
    dataRequest.bizData.put("umidToken", (String) data.umidToken);
    dataRequest.bizData.put("dynamicKey", (String) data.dynamicKey);
    dataRequest.deviceData = (Map) data.deviceData;

    // Only when a service is present is the shared result cleared and a TaskRunner started on a
    // new thread. Otherwise nothing is sent, and the code below reads whatever TaskHolder.result
    // already holds.
    if ((DataReportService) reportClient.service != null) {
      TaskHolder.result = null;
      TaskRunner task = new TaskRunner(17, reportClient, false,
              dataRequest);
      new Thread(task).start();

      // Polls every 50 ms; the 300000 ms budget allows 6001 sleeps, so the caller can block about
      // 300 s before null is returned.
      for (int timeout = 300000; TaskHolder.result == null && timeout >= 0; timeout -= 50) {
        Thread.sleep(50L);
      }
    }

    DataReportResult result1 = TaskHolder.result;

    ApdidResponse result = new ApdidResponse();
    result.success = false;
    result.resultCode = "";
    result.apseDegrade = "";

    if (result1 == null) {
      return null;
    }

    result.success = result1.success;
    result.resultCode = result1.resultCode;

    Map<String, String> out = result1.resultData;
    if (out != null) {
      result.apdid = out.get("apdid");
      result.apdidToken = out.get("apdidToken");
      result.dynamicKey = out.get("dynamicKey");
      result.timeInterval = out.get("timeInterval");
      result.webrtcUrl = out.get("webrtcUrl");

      result.reserved = "";
      String drm = out.get("drmSwitch");
      // The flags are taken by position from characters 0 and 2: "1,0" gives "1" and "0", and a
      // two-character value sets only the first.
      if (FileOps.hasText(drm)) {
        if (drm.length() > 0) {
          result.drmFirstFlag = drm.charAt(0) + "";
        }
        if (drm.length() >= 3) {
          result.drmSecondFlag = drm.charAt(2) + "";
        }
      }

      if (out.containsKey("apse_degrade")) {
        result.apseDegrade = out.get("apse_degrade");
      }
    }

    return result;
  }

  /**
   * 直接赋予资源
   */
  @Override
  public void setExtractorSource(MediaExtractor extractor, Object source) throws IOException {
    // Kind 15 expects an AssetFileDescriptor and reads only its offset-and-length slice; any other
    // kind expects a ParcelFileDescriptor and uses the whole file. A source of the wrong type
    // throws ClassCastException.
    switch (kind) {
      case 15: {
        AssetFileDescriptor afd = (AssetFileDescriptor) source;
        extractor.setDataSource(afd.getFileDescriptor(),
                afd.getStartOffset(),
                afd.getLength());
        return;
      }
      default: {
        ParcelFileDescriptor fd = (ParcelFileDescriptor) source;
        extractor.setDataSource(fd.getFileDescriptor());
      }
    }
  }
  @Override
  public void setRetrieverSource(MediaMetadataRetriever retriever, Object source) {
    switch (kind) {
      case 15: {
        AssetFileDescriptor afd = (AssetFileDescriptor) source;
        retriever.setDataSource(afd.getFileDescriptor(),
                afd.getStartOffset(),
                afd.getLength());
        return;
      }
      default: {
        ParcelFileDescriptor fd = (ParcelFileDescriptor) source;
        retriever.setDataSource(fd.getFileDescriptor());
      }
    }
  }


  @Override
  public Object createService() {
    // Kind 12 gives a new ReportSession. Other kinds get a fresh single-thread executor on each
    // call, registered through AppMessages.track before it is returned.
    switch (kind) {
      case 12: {
        return new ReportSession();
      }
      default: {
        ExecutorService api = Executors.newSingleThreadExecutor(new PriorityThreadFactory(2));
        AppMessages.track(api);
        return api;
      }
    }
  }


  @Override
  public Boolean isValid(Object key) {
    switch (kind) {
      case 2: {
        return key instanceof String || key == null;
      }
      default: {
        return key instanceof String || key == null;
      }
    }
  }

  @Override
  public Object create() {
    return new PooledResource();
  }

  @Override
  public Object construct() {
    // Kind 7 gives an ArrayDeque, 8 a ConcurrentHashMap, and any other kind a LinkedTreeMap; each
    // call returns a new container.
    switch (kind) {
      case 7: {
        return new ArrayDeque<>();
      }
      case 8: {
        return new ConcurrentHashMap<>();
      }
      default: {
        return new LinkedTreeMap(true);
      }
    }

  }
}
