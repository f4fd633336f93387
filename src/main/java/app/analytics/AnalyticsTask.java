package app.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import app.apm.ApmSettings;
import app.apm.DebugLog;
import app.home.HomeCellGrid;
import app.messages.AppMessages;
import app.prefs.ConfigPreferences;
import app.tasks.ListenerRemover;

/**
 * type selects the action in run. 1, 2 and unknown values do nothing, and 5 only changes toString.
 */
public final class AnalyticsTask implements Runnable {

   public final int type;

   public AnalyticsTask(int type) {
      this.type = type;
   }

   private void stepOne() {
      try {
         // retryCount is checked before it is incremented, so with a nonzero counter the shutdown
         // happens on the 11th run, when retryCount is 10.
         if (TaskState.counter == 0 || TaskState.retryCount >= 10) {
            // started flips before notifying, so later runs skip the notification.
            if (!TaskState.started) {
               TaskState.started = true;
               synchronized (TaskState.class) {
                  notifyListeners();
               }
            }

            ExecutorService executor = TaskState.executor;
            if (executor != null) {
               executor.shutdown();
               // Cleared after shutdown, so later runs don't shut it down again.
               TaskState.executor = null;
            }
         }

         ++TaskState.retryCount;
      } catch (Exception e) {
      }
   }

   private void stepThree() {
      Map params = ApmSettings.paramsProvider.getParams();

      try {
         String body = AppMessages.toJson(params).toString();
         byte[] bytes = body.getBytes("UTF-8");
         Object aid = params.get("aid");
         StringBuilder urlBuilder = new StringBuilder();
         String url = "https://apmplus.volces.com/monitor/collect/c/session";
         // A null aid is appended as the text "null".
         url = urlBuilder.append(url)
               .append("?device_platform=android")
               .append("&version_code=")
               .append(138)
               .append("&iid=")
               .append("iid")
               .append("&aid=")
               .append(aid)
               .toString();

         try {
            // A failed send is swallowed; nothing is retried.
            DebugLog.post(url, bytes, true);
         } catch (Throwable sendError) {
            Context context = ApmSettings.context;
            String msg = sendError.getMessage();
         }
      } catch (Throwable t) {
      }
   }

   private static void notifyListeners() {
      try {
         ConfigPreferences.setFlag(true);
         CopyOnWriteArrayList listeners = TaskState.listeners;
         // The CopyOnWriteArrayList iterator walks a snapshot, so changes to the list during the
         // loop don't throw.
         if (listeners != null && listeners.size() > 0) {
            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
               ListenerRemover listener = (ListenerRemover) iterator.next();
               listener.remove();
            }
         }
      } catch (Exception e) {
      }
   }

   @Override
   public final void run() {
      switch (this.type) {
         case 0:
            stepOne();
            return;
         case 1:
         case 2:
            break;
         case 3:
            stepThree();
            break;
         case 4:
            // The keys are copied first, so removing shut-down executors does not disturb the
            // iteration. Live executors are purged of cancelled tasks.
            for (ScheduledThreadPoolExecutor executor : new ArrayList<ScheduledThreadPoolExecutor>(HomeCellGrid.executors.keySet())) {
               if (executor.isShutdown()) {
                  HomeCellGrid.executors.remove(executor);
               } else {
                  executor.purge();
               }
            }
            return;
         default:
            return;
      }
   }

   @Override
   public String toString() {
      switch (this.type) {
         case 5:
            return "EmptyRunnable";
         default:
            return super.toString();
      }
   }

}
