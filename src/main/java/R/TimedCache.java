/*
 * Process-wide cache of values keyed by int, each stamped with SystemClock.elapsedRealtime() when
 * stored, plus a 16-thread pool for loading. fetch asks getCached for an entry no older than
 * maxAge and lets the checker veto it. On a miss it calls the loader directly, or on the pool with
 * a timeout, and stores whatever comes back. Any throwable is reported through EventReporter and
 * yields null.
 */
package R;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.event.EventContext;
import app.report.EventReporter;

public abstract class TimedCache {
    public static final ExecutorService executor = Executors.newFixedThreadPool(16);
    /**
     * Created by the first store; getCached treats null as an empty cache.
     */
    public static ConcurrentHashMap cache;

    public static synchronized void store(int range, Object value) {
        if (cache == null) {
            cache = new ConcurrentHashMap();
        }
        // Each entry is a Pair of (elapsedRealtime millis, value); storing the same key again
        // replaces it and restarts its age.
        cache.put(range, new Pair(SystemClock.elapsedRealtime(), value));
    }

    /**
     * Returns (TRUE, value) only for a present entry whose age in milliseconds is at most maxAge
     * converted from unit, otherwise (FALSE, null); e.g. 5 SECONDS becomes 5000 ms, so an entry
     * stored 5001 ms ago is a miss.
     */
    public static Pair getCached(int key, long maxAge, TimeUnit unit) {
        ConcurrentHashMap map = cache;
        if (map == null) {
            return new Pair(Boolean.FALSE, (Object) null);
        }
        Pair pair = (Pair) map.get(key);
        if (pair == null) {
            return new Pair(Boolean.FALSE, (Object) null);
        }
        Long timestamp = (Long) pair.first;
        Object value = pair.second;

        if (timestamp == null ||
                SystemClock.elapsedRealtime() - timestamp > TimeUnit.MILLISECONDS.convert(maxAge, unit)) {
            return new Pair(Boolean.FALSE, (Object) null);
        }

        return new Pair(Boolean.TRUE, value);
    }

    // Returns a cached value that is young enough and accepted by the checker, otherwise loads and caches a new one
    public static Object fetch(int key, long maxAge, TimeUnit unit,
                               Checker checker,
                               Callable fetcher,
                               boolean preferAsync,
                               long asyncTimeout,
                               TimeUnit asyncTimeoutUnit,
                               EventContext logger,
                               boolean isMainThreadBlocked) {
        try {
            Pair cached = getCached(key, maxAge, unit);

            // A fresh entry the checker rejects is handled like a miss and reloaded.
            if ((Boolean) cached.first && checker.check(cached.second)) {
                Objects.toString(cached.second);
                return cached.second;
            } else {
                Object result = null;

                // When main-thread loading is barred and this is the main thread, nothing is
                // loaded or stored: an event is reported and null is returned.
                if (isMainThreadBlocked && Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    EventReporter.report(logger, "biz", "ch_get_main", "" + key);
                } else {
                    if (preferAsync) {
                        // On timeout get throws TimeoutException, which the catch below reports
                        // and turns into null, while the submitted task keeps running.
                        result = executor
                                .submit(fetcher)
                                .get(asyncTimeout, asyncTimeoutUnit);
                    } else {
                        result = fetcher.call();
                    }

                    // The result is stored even when null, so a null load is cached with a fresh
                    // timestamp.
                    store(key, result);
                }

                Objects.toString(result);
                return result;
            }
        } catch (Throwable t) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            sw.toString();
            // The key is appended to the event name so failures can be told apart per key.
            EventReporter.reportError(logger, "biz", "ch_get_e|" + key, t);
        }
        return null;
    }
}
