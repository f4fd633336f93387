/*
 * Runs one of two startup jobs, chosen by constructor. Mode 0 reads the OAID, stores it together
 * with how long the read took, and decrements TaskState.counter under the TaskState class lock.
 * Mode 1 checks network availability, passes the result to NetworkState and always posts the event
 * queue.
 */
package app.tasks;

import app.analytics.TaskState;
import app.crash.CrashGlobals;
import app.device.EventQueue;
import app.logging.FileOps;
import app.logging.NetworkState;
import app.sdk.OaidReader;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public final class StartupTask implements Runnable {
    public final int mode;
    public Context context;

    /**
     * Mode 1 has no context; in the default branch getSystemService then throws, which the inner
     * catch turns into "network unavailable".
     */
    public StartupTask() {
        this.mode = 1;
    }

    public StartupTask(Context context) {
        this.mode = 0;
        this.context = context;
    }

    @Override
    public final void run() {
        SharedPreferences sp;
        Editor edit;
        switch (this.mode) {
            case 0:
                String oaid;
                try {
                    sp = this.context.getSharedPreferences("umeng_sp_oaid", 0);
                    // The read time is stored in milliseconds as a string, only for a non-empty
                    // OAID; a read from 1000 to 1250 stores "250".
                    long startTime = System.currentTimeMillis();
                    oaid = OaidReader.read(this.context);
                    long endTime = System.currentTimeMillis();
                    if (!TextUtils.isEmpty(oaid) && sp != null) {
                        edit = sp.edit();
                        edit.putString("key_umeng_sp_oaid_required_time", "" + (endTime - startTime));
                        edit.commit();
                    }
                } catch (Exception ex) {
                    // If reading fails, nothing is stored and the counter is not decremented.
                    return;
                }
                try {
                    if (sp != null) {
                        edit = sp.edit();
                        // Unlike the timing value, the OAID is written even when it is empty.
                        edit.putString("key_umeng_sp_oaid", oaid);
                        edit.commit();
                    }
                    CopyOnWriteArrayList taskStates = TaskState.listeners;
                    // Same lock as ListenerRemover uses for the listener list.
                    synchronized (TaskState.class) {
                        try {
                            // one pending OAID request is done
                            TaskState.counter--;
                        } catch (Exception ex) {
                        }
                    }
                } catch (Throwable th) {
                }
                return;
            default:
                Context context = this.context;
                try {
                    NetworkState networkState = new NetworkState();
                    networkState.context = context;
                    boolean isNetworkAvailable;
                    try {
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                        if (connectivityManager != null) {
                            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                            if (networkInfo == null || !networkInfo.isAvailable()) {
                                isNetworkAvailable = false;
                            } else {
                                isNetworkAvailable = true;
                            }
                        } else {
                            isNetworkAvailable = false;
                        }
                    } catch (Exception e) {
                        isNetworkAvailable = false;
                    }
                    networkState.update(isNetworkAvailable);
                } catch (Throwable e2) {
                    Context appContext = CrashGlobals.appContext;
                } finally {
                    // The finally block posts queued events even when the network check throws.
                    EventQueue.create(FileOps.instance()).postAll();
                }
                return;
        }
    }
}
