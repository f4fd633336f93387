/*
 * Starts the analytics side of the app and keeps a cached debug key within its time window.
 * initAnalytics resolves an app key and channel, stores them in static fields, runs LockManager
 * and SdkInitializer, loads config only when a flag file exists, and finally marks itself
 * initialized under mInitLock. checkCachedDebugKey reads stored debugkey, startTime and period
 * values and either clears them, turning DebugModeState off, or turns debug mode on while the
 * window is still open. Two helpers report whether a named flag file is absent from the app's
 * files directory.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.selvivex.belteza.manager.LockManager;

import java.io.File;
import java.util.HashMap;

import app.ad.util.AdUtils;
import app.config.ConfigLoader;
import app.debug.DebugModeState;
import app.helper.AppHelper;
import app.sdk.SdkInitializer;
import device.id.CommonUtils;

public abstract class AnalyticsBootstrap {

   /**
    * Empty until initAnalytics finds a non-empty key; initAnalytics sets it together with channel.
    */
   public static String appKey;
   public static String channel;
   public static boolean flag;
   public static int counter;

   public static final Object INIT_LOCK = new Object();
   public static final Object FLAG_LOCK = new Object();
   /**
    * Guards mInitialized, which is set to true only at the end of a successful initAnalytics.
    */
   public static final Object mInitLock = new Object();
   public static boolean mInitialized;

   static {
      appKey = "";
      channel = "";
   }

   /**
    * 检查本地缓存的 debugKey 是否有效，无效则清除
    */
   public static void checkCachedDebugKey(Context context) {
      // A null context is ignored, and nothing else is touched.
      if (context == null) {
         return;
      }
      String debugKey = CommonUtils.getConfigValue(context, "debugkey");

      // An empty or absent debug key means there is nothing to check, so the stored values are
      // left alone.
      if (!TextUtils.isEmpty(debugKey)) {
         String startTimeStr = CommonUtils.getConfigValue(context, "startTime");

         String durationStr = CommonUtils.getConfigValue(context, "period");

         // An empty value or one that fails to parse falls back to 0, and 0 is treated as invalid
         // below.
         long startTime = 0L;
         if (!TextUtils.isEmpty(startTimeStr)) {
            try {
               startTime = Long.valueOf(startTimeStr).longValue();
            } catch (Throwable parseThrowable) {
               startTime = 0L;
            }
         }

         long duration = 0L;
         if (!TextUtils.isEmpty(durationStr)) {
            try {
               duration = Long.valueOf(durationStr).longValue();
            } catch (Throwable t) {
               duration = 0L;
            }
         }

         // Both values must be non-zero; if either is missing or unparseable, the whole cache is
         // cleared.
         if (startTime != 0L && duration != 0L) {
            // 本地调试模式有效期
            long modeValidityMs = duration * 60000L;
            long now = System.currentTimeMillis();
            // The window is inclusive: an elapsed time exactly equal to the window still counts as
            // valid.
            if (now - startTime > modeValidityMs) {
               AppHelper.logInfo("MobclickRT", "--->>> [RTD]本地缓存dk值已经超时，清除缓存数据。");
               CommonUtils.clearConfig(context);
               // 如果已经处于调试模式，则退出调试模式
               if (DebugModeState.isEnabled()) {
                  // enabled and debugKey are reset together under DebugModeState.LOCK so no reader
                  // sees one changed without the other.
                  synchronized (DebugModeState.LOCK) {
                     DebugModeState.enabled = false;
                     DebugModeState.debugKey = "";
                  }
               }
            } else {
               // enable receives the key in a map under "debugkey"; an already active debug mode
               // is left unchanged.
               HashMap localValidInfo = new HashMap();
               localValidInfo.put("debugkey", debugKey);
               if (!DebugModeState.isEnabled()) {
                  AppHelper.logInfo("MobclickRT", "--->>> [RTD]本地缓存dk值在有效期内，切换到埋点验证模式。");
                  DebugModeState.enable(localValidInfo);
               }
            }
         } else {
            AppHelper.logInfo("MobclickRT", "--->>> [RTD]本地缓存startTime或者duration值无效，清除缓存数据");
            CommonUtils.clearConfig(context);
         }
      }
   }

   /**
    * 检查协议flag文件是否存在
    */
   public static boolean hasNoPolicyFlag(Context context) {
      // Returns true when the flag file is missing; a present file yields false.
      File file = context.getFilesDir();

      return !new File(AdUtils.appendTwoStrings(new StringBuilder().append(file.getAbsolutePath()), File.separator, "umeng_policy_result_flag")).exists();
   }

   /**
    * 检查Zcfg标志文件是否存在
    */
   public static boolean hasNoZcfgFlag(Context context) {
      File file = context.getFilesDir();

      // Returns true when the zcfg flag file is missing; initAnalytics loads config only when this
      // is false.
      return !new File(AdUtils.appendTwoStrings(new StringBuilder().append(file.getAbsolutePath()), File.separator, "umeng_zcfg_flag")).exists();
   }

   /**
    * 初始化分析SDK
    */
   public static void initAnalytics(Context context) {
      if (context != null) {
         // The application context is used throughout, so no shorter-lived context is passed on to
         // the SDK calls.
         Context appContext = context.getApplicationContext();
         boolean hasAppKey = false;
         String resolveAppKey = resolveAppKey(appContext);

         String resolveChannel = resolveChannel(appContext);
         // An empty or null channel becomes "Unknown".
         String channelId = TextUtils.isEmpty(resolveChannel) ? "Unknown" : resolveChannel;
         hasAppKey = !TextUtils.isEmpty(resolveAppKey);
         // Without a key, nothing runs and mInitialized stays false.
         if (hasAppKey) {
            appKey = resolveAppKey;
            channel = channelId;
            LockManager.init(appContext);
            SdkInitializer.init(appContext);
            // Config loading runs after LockManager and SdkInitializer, and only when the zcfg
            // flag file exists.
            if (!hasNoZcfgFlag(appContext)) {
               ConfigLoader.loadConfig(appContext);
            }

            synchronized (mInitLock) {
               mInitialized = true;
            }
         }
      }
   }

   private static String resolveAppKey(Context context) {
      // The literal is non-empty, so this always returns it and the manifest lookup below does not
      // run.
      if (!TextUtils.isEmpty("YOUR_UMENG_APPKEY")) {
         return "YOUR_UMENG_APPKEY";
      }
      try {
         // 128 即 PackageManager.GET_META_DATA
         ApplicationInfo applicationInfo = context.getPackageManager()
               .getApplicationInfo(context.getPackageName(), 128);
         if (applicationInfo != null) {
            // A missing meta-data bundle throws here; the catch turns that into null.
            String key = applicationInfo.metaData.getString("UMENG_APPKEY");
            if (key != null) {
               return key.trim();
            }
         }
         return null;
      } catch (Throwable t) {
         return null;
      }
   }

   private static String resolveChannel(Context context) {
      // The literal is non-empty, so this always returns it before the manifest lookup.
      if (!TextUtils.isEmpty("coolapk")) {
         return "coolapk";
      }
      try {
         ApplicationInfo applicationInfo = context.getPackageManager()
               .getApplicationInfo(context.getPackageName(), 128);
         if (applicationInfo != null) {
            BaseBundle metaData = applicationInfo.metaData;
            if (metaData != null) {
               // get accepts any value type, so a channel written as a number is converted with
               // toString and then trimmed.
               Object value = metaData.get("UMENG_CHANNEL");
               if (value != null) {
                  String text = value.toString();
                  if (text != null) {
                     return text.trim();
                  }
               }
            }
         }
         return null;
      } catch (Throwable t) {
         return null;
      }
   }

}
