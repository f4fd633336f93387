package app.tasks;

import app.assetpacks.ErrorReportTask;
import app.assetpacks.IntentRelay;
import app.assetpacks.ListUpdateTask;
import app.assetpacks.LockedCaller;
import app.assetpacks.ProgressCallback;
import app.assetpacks.ProgressEvent;
import app.assetpacks.ProgressForwarder;
import app.assetpacks.StateEvent;
import app.assetpacks.StateForwarder;
import app.async.FailureListener;
import app.async.ListenerRegistration;
import app.async.PendingResult;
import app.async.ResultImpl;
import app.async.SuccessListener;
import app.config.PayConfig;
import app.config.PendingTask;
import app.context.EmptyContext;
import app.core.TaskHolder;
import app.coroutines.ExceptionHandlers;
import app.coroutines.PendingWork;
import app.coroutines.TaskDispatcher;
import app.coroutines.TaskSink;
import app.dispatch.QueueDispatcher;
import app.executor.WorkerThreadFactory;
import app.lock.listeners.ModelDownloadListener;
import app.model.WallpaperItem;
import app.oaid.OaidHandler;
import app.observers.Subscription;
import app.observers.SubscriptionList;
import app.payment.PayCallback;
import app.payment.PayFlow;
import app.render2.BlurRender;
import app.render2.BrushedRender;
import app.render2.DotVoronoiRender;
import app.render2.EffectCellRender;
import app.render2.Glass2Render;
import app.render2.Glass3Render;
import app.render2.OverlayRender;
import app.render2.TextureRender;
import app.reporting.EventReporter;
import app.scheduling.ScheduledTask;
import app.sdk.OaidReader;
import app.session.EventContext;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.StrictMode;
import android.util.Log;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.selvivex.belteza.bean.home.HomeEffectCellBean;
import com.selvivex.belteza.render.pipeline.effects.home.HomeCellEffect;
import com.google.android.play.core.assetpacks.bs;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Callable;

/**
 * One Runnable for many jobs: mode decides how target and payload are cast. Callers must pass
 * objects matching the mode, or run throws ClassCastException.
 */
public final class TaskRunner implements Runnable {
    public final int mode;
    public Object target;
    public final Object payload;

    public TaskRunner(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * This constructor takes its objects in the opposite order: the first becomes payload and the
     * second target. The boolean only tells the two constructors apart.
     */
    public TaskRunner(int i, Object obj, boolean z, Object obj2) {
        this.mode = i;
        this.payload = obj;
        this.target = obj2;
    }

    private final void dispatchListeners() {
        synchronized (((ListUpdateTask) this.target)) {
            // The loop walks a copy of the listener set, so a listener that adds or removes
            // listeners in its callback cannot break the iteration. The task's lock is held for
            // the whole loop.
            Iterator it = new HashSet(((ListUpdateTask) this.target).listeners).iterator();
            while (it.hasNext()) {
                ((ModelDownloadListener) it.next()).onDownloadUpdate((bs) this.payload);
            }
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                String oaid = OaidReader.read((Context) this.target);
                ((OaidHandler) this.payload).saveOaid(oaid);
                return;
            }
            case 1: {
                PayFlow holder = (PayFlow) this.payload;
                EventContext eventContext = holder.eventContext;
                // An error is reported only when an event context exists and its activity was not
                // created.
                if (eventContext == null || eventContext.activityCreated) {
                    return;
                }
                EventReporter.recordEvent(eventContext, "biz", "ErrActNotCreated", "");
                // With failFast on, the error is flagged as reported before the result JSON
                // reaches the callback.
                if (PayConfig.getInstance().failFast) {
                    holder.eventContext.errorReported = true;
                    String json = EventReporter.buildResult();
                    ((PayCallback) this.target).onResult(json);
                }
                return;
            }
            case 2: {
                ConditionVariable conditionVariable = (ConditionVariable) this.payload;
                try {
                    ((PendingTask) this.target).run();
                    return;
                } finally {
                    // Opening in finally releases threads waiting on the condition even when the
                    // task throws.
                    conditionVariable.open();
                }
            }
            case 3:
                ((TaskSink) this.payload).submitWork((PendingWork) this.target);
                return;
            case 4:
                ((TaskSink) this.target).submitTask((ScheduledTask) this.payload);
                return;
            case 5:
                // The registration lock is held during the callback, and the result is read under
                // its own lock. The lock order is registration first, then result.
                synchronized (((ListenerRegistration) this.payload).lock) {
                    FailureListener failureListener = (FailureListener) ((ListenerRegistration) this.payload).listener;
                    ResultImpl result = (ResultImpl) this.target;
                    Exception exception;
                    synchronized (result.lock) {
                        exception = result.exception;
                    }
                    // A failure listener may only run for a failed result; a null exception throws
                    // here.
                    if (exception == null) {
                        throw new NullPointerException("null reference");
                    }
                    failureListener.onFailure(exception);
                }
                return;
            case 6:
                synchronized (((ListenerRegistration) this.payload).lock) {
                    ((SuccessListener) ((ListenerRegistration) this.payload).listener).onSuccess(((PendingResult) this.target).getResult());
                }
                return;
            case 7: {
                ResultImpl resultImpl = (ResultImpl) this.target;
                try {
                    // An Exception is stored as it is. Any other Throwable is wrapped in
                    // RuntimeException, so the result always holds an Exception.
                    resultImpl.setResult(((Callable) this.payload).call());
                    return;
                } catch (Exception e) {
                    resultImpl.setException(e);
                    return;
                } catch (Throwable th) {
                    resultImpl.setException(new RuntimeException(th));
                    return;
                }
            }
            case 8: {
                int i = 0;
                QueueDispatcher queueDispatcher;
                TaskDispatcher dispatcher;
                // Queued tasks run back to back on this runner. Each throwable goes to the
                // handler, so one failing task does not end the loop.
                while (true) {
                    try {
                        ((Runnable) this.target).run();
                    } catch (Throwable th2) {
                        ExceptionHandlers.handleException(EmptyContext.INSTANCE, th2);
                    }
                    queueDispatcher = (QueueDispatcher) this.payload;
                    Runnable next = queueDispatcher.nextTask();
                    if (next == null) {
                        return;
                    }
                    this.target = next;
                    // after 16 tasks in a row, hand the thread back if the dispatcher asks for it
                    if (++i < 16) {
                        continue;
                    }
                    // The counter is not reset, so once 16 tasks have run, every later task asks
                    // the dispatcher.
                    dispatcher = queueDispatcher.dispatcher;
                    if (dispatcher.isDispatchNeeded(queueDispatcher)) {
                        break;
                    }
                }
                // The same runner is resubmitted with target already set to the next task, so that
                // task is not lost.
                dispatcher.dispatch(queueDispatcher, this);
                return;
            }
            case 9:
                synchronized (((ErrorReportTask) this.target)) {
                    Iterator it = new HashSet(((ErrorReportTask) this.target).listeners).iterator();
                    while (it.hasNext()) {
                        ModelDownloadListener modelDownloadListener = (ModelDownloadListener) it.next();
                        modelDownloadListener.onDownloadUpdate((bs) this.payload);
                    }
                }
                return;
            case 10: {
                ErrorReportTask task = (ErrorReportTask) this.target;
                LockedCaller caller = task.caller;
                Bundle bundle = (Bundle) this.payload;
                // The notifier fires only when the locked call returns true. A null return would
                // throw when it is unboxed.
                if ((Boolean) caller.callLocked(new TaskHolder(5, caller, false, bundle))) {
                    task.notifier.notifyChanged();
                }
                return;
            }
            case 11:
                dispatchListeners();
                return;
            case 12:
                ((IntentRelay) this.target).receiver.onIntent((Intent) this.payload);
                return;
            case 13: {
                ProgressCallback callback = ((ProgressForwarder) this.target).callback;
                ProgressEvent event = (ProgressEvent) this.payload;
                callback.onEvent(event.name, event.code, event.data);
                return;
            }
            case 14: {
                ProgressCallback callback = ((StateForwarder) this.target).callback;
                StateEvent event = (StateEvent) this.payload;
                callback.onEvent(event.name, event.code, event.data);
                return;
            }
            case 15: {
                WorkerThreadFactory priorityTask = (WorkerThreadFactory) this.payload;
                if (priorityTask.preventNetworkOperations) {
                    // The policy applies to the current thread and stays on it after this task.
                    // Any network access on this thread then kills the process.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.target).run();
                    return;
                } catch (Throwable th3) {
                    // The throwable is swallowed either way. It is logged only when error-level
                    // logging is on for this tag.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th3);
                        return;
                    }
                    return;
                }
            }
            case 16:
                ((Subscription) this.target).cancelled = true;
                ((SubscriptionList) this.payload).subscriptions.remove((Subscription) this.target);
                return;
            case 17:
                try {
                    // The outcome goes into a static field shared by all runners. On any throwable
                    // it is replaced by a failed result whose resultCode carries the stack trace.
                    TaskHolder.reportResult = ((DataReportService) ((TaskHolder) this.payload).primary).reportData((DataReportRequest) this.target);
                    return;
                } catch (Throwable th4) {
                    TaskHolder.reportResult = new DataReportResult();
                    TaskHolder.reportResult.success = false;
                    StringWriter stringWriter = new StringWriter();
                    th4.printStackTrace(new PrintWriter(stringWriter));
                    TaskHolder.reportResult.resultCode = "static data rpc upload error, " + stringWriter.toString();
                    stringWriter = new StringWriter();
                    th4.printStackTrace(new PrintWriter(stringWriter));
                    stringWriter.toString();
                    return;
                }
            case 18:
                ((HomeCellEffect) this.payload).cellGrid.applyLockCols(((HomeEffectCellBean) this.target).lockCols, false);
                return;
            case 19:
                ((BlurRender) this.payload).loader.load((WallpaperItem) this.target);
                return;
            case 20:
                ((BrushedRender) this.payload).loader.load((WallpaperItem) this.target);
                return;
            case 21:
                ((DotVoronoiRender) this.payload).loader.load((WallpaperItem) this.target);
                return;
            case 22:
                ((Glass2Render) this.payload).loader.load((WallpaperItem) this.target);
                return;
            case 23:
                ((Glass3Render) this.payload).loader.load((WallpaperItem) this.target);
                return;
            case 24:
                ((DotVoronoiRender) this.payload).loader.load((WallpaperItem) this.target);
                return;
            case 25:
                ((EffectCellRender) this.payload).loader.load((WallpaperItem) this.target);
                return;
            case 26:
                ((EffectCellRender) this.payload).grid.updateLockCols(((HomeEffectCellBean) this.target).lockCols, false);
                return;
            case 27:
                ((OverlayRender) this.payload).loader.load((WallpaperItem) this.target);
                return;
            // Mode 28 and above, and any negative mode, are handled as a TextureRender.
            default:
                ((TextureRender) this.payload).loader.load((WallpaperItem) this.target);
                return;
        }
    }
}
