package app.analytics;

/**
 * The delayed progress timer of the Gen3D pages: LockGen3DFragment (type 1) and
 * LockGen3DWindowFragment (type 2) post it 3000 ms after a picture is picked and remove it when a
 * new pick comes. The given code has no body for types 1 and 2, so run does nothing for them.
 * The other types of the merged original (0 Umeng start-up listeners, 3 APM session upload,
 * 4 RxJava scheduler-pool purge, 5 RxJava "EmptyRunnable") were other libraries' internals that
 * no code of the project selects, and are cut.
 */
public final class AnalyticsTask implements Runnable {

   public final int type;

   public AnalyticsTask(int type) {
      this.type = type;
   }

   @Override
   public final void run() {
      switch (this.type) {
         case 1:
         case 2:
         default:
            return;
      }
   }
}
