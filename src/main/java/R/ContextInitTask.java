/*
 * Callable that lazily creates a shared resolver in ResolverHolder's static fields and asks it for
 * a string for the stored Context. The whole call holds the ResolverHolder class lock, so creation
 * and every resolve are serialized across threads. An absent resolver or any exception from
 * resolve gives a null result.
 */
package R;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.Callable;

import app.path.PathProvider;
import app.resolve.ResolverHolder;

public final class ContextInitTask implements Callable {
    public final Context appContext;

    @Override
    public String call() {
        String uid;

        synchronized (ResolverHolder.class) {
            if (appContext == null) {
                throw new RuntimeException("Context is null");
            }
            // Rejects main-thread callers, so the task must be submitted from or run on a
            // background thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot be called from the main thread");
            }
            // Setting initialized limits creation to one attempt: if PathProvider.create() returns
            // null, later calls skip creation and return null.
            if (ResolverHolder.activity == null && !ResolverHolder.initialized) {
                synchronized (ResolverHolder.class) {
                    if (ResolverHolder.activity == null && !ResolverHolder.initialized) {
                        ResolverHolder.activity = PathProvider.create();
                        ResolverHolder.initialized = true;
                    }
                }
            }

            if (ResolverHolder.activity != null) {
                try {
                    uid = ResolverHolder.activity.resolve(appContext);
                } catch (Exception err) {
                    uid = null;
                }
            } else {
                uid = null;
            }
        }

        return uid;
    }

    public ContextInitTask(Context appContext) {
        this.appContext = appContext;
    }
}
