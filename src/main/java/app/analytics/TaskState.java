/*
 * Static shared state: a listener list that can be iterated while it changes, zeroed counters, a
 * false start flag and one type-0 AnalyticsTask, whose run does nothing.
 */
package app.analytics;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;

public abstract class TaskState {

   /**
    * Not set here, so it is null until assigned elsewhere.
    */
   public static ScheduledExecutorService executor;
   public static final CopyOnWriteArrayList listeners;
   public static int counter;
   public static boolean started;
   public static int retryCount;
   public static final AnalyticsTask task;

   static {
      listeners = new CopyOnWriteArrayList();
      counter = 0;
      started = false;
      retryCount = 0;
      task = new AnalyticsTask(0);
   }

}
