/*
 * Builds a JSON crash event for an uncaught Java throwable and saves it as a file, and separately
 * keeps a locally stored OAID up to date. reportJavaCrash fills a JsonBuilder with the formatted
 * throwable, an out-of-memory flag, process, device and memory details and the stacks of the other
 * live threads. It then writes a java crash marker, passes the event through CrashRuntime.assembly
 * and writes the non-empty result under the crash directory. CrashRuntime.assembly must be set
 * before a crash is reported, and the marker is written even when it is not.
 */
package app.tasks;

import app.crash.CrashGlobals;
import app.crash.CrashType;
import app.crashinfo.ThrowableFormatter;
import app.crashinfo.UmidStore;
import app.crashio.CrashFiles;
import app.json.JsonBuilder;
import app.oaid.OaidHandler;
import app.paths.PathProvider;
import app.sdk.CrashRuntime;
import app.threads.HotfixSignUtil;
import app.crash.AnrUploader;
import app.helper.AppHelper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.BaseBundle;
import android.text.TextUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CrashReporter implements OaidHandler {
    public Context context;

    public static String readLocalTestingDir(Context context) {
        try {
            // Flag 128 is PackageManager.GET_META_DATA, without which metaData is not filled in; a
            // missing bundle or missing key both yield null.
            BaseBundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (bundle == null) {
                return null;
            }
            return bundle.getString("local_testing_dir");
        } catch (NameNotFoundException e) {
            return null;
        }
    }

    public CrashReporter(Context context) {
        this.context = context;
    }

    @Override
    public void saveOaid(String oaid) {
        if (!TextUtils.isEmpty(oaid)) {
            try {
                SharedPreferences preferences = this.context.getSharedPreferences("umeng_sp_oaid", 0);
                // A missing stored value reads as "", so the first non-empty OAID is always
                // written; after that only a case-insensitively different value triggers a
                // synchronous commit. With a null context the lookup throws, and the catch-all
                // turns that into a silent no-op.
                if (preferences != null && !preferences.getString("key_umeng_sp_oaid", "").equalsIgnoreCase(oaid)) {
                    Editor edit;
                    AppHelper.logError("MobclickRT", "--->>> 更新本地缓存OAID");
                    edit = preferences.edit();
                    edit.putString("key_umeng_sp_oaid", oaid);
                    edit.commit();
                }
            } catch (Throwable th) {
            }
        }
    }

    public void reportJavaCrash(long time, Thread mm, Throwable tr) {
        Context ctx = this.context;
        long crashTime = time;
        // A time of 0 means now; the separate timestamp field below always takes the current
        // clock, so the two differ when a real crash time is passed in.
        if (crashTime == 0) {
            crashTime = System.currentTimeMillis();
        }
        JsonBuilder hVar = new JsonBuilder(4);
        hVar.put("isJava", 1);
        hVar.put("event_type", "java_crash");
        hVar.put("timestamp", System.currentTimeMillis());
        hVar.put("data", ThrowableFormatter.format(tr));
        boolean isOOM = false;
        if (tr != null) {
            Throwable th = tr;
            int i = 0;
            // walk at most about 20 causes looking for an OutOfMemoryError
            while (th != null) {
                if (th instanceof OutOfMemoryError) {
                    isOOM = true;
                    break;
                }
                // The throwable is checked before the limit, so depths 0 through 21 are examined:
                // at depth 21 i is 21, which exceeds 20 and ends the walk. This also stops a
                // cyclic cause chain from looping forever.
                if (i > 20) {
                    break;
                }
                i++;
                try {
                    th = th.getCause();
                } catch (Throwable th2) {
                    break;
                }
            }
        }
        hVar.put("isOOM", isOOM);
        hVar.put("crash_time", crashTime);
        hVar.put("process_name", UmidStore.getProcessName());
        String process_NameString = UmidStore.getProcessName();
        // Marks the crash as remote when the process name contains a colon, or matches neither the
        // package name nor the application's process name; for example "pkg:push" is remote. A
        // null name also counts as remote.
        if ((process_NameString != null && process_NameString.contains(":")) || (!(process_NameString != null && process_NameString.equals(ctx.getPackageName())) && !(process_NameString != null && process_NameString.equals(ctx.getApplicationInfo().processName)))) {
            hVar.put("remote_process", 1);
        }
        JSONObject jSONObject = (JSONObject) hVar.json;
        // Failures here are swallowed, so the event is still saved without device, memory or
        // process details.
        try {
            UmidStore.addDeviceInfo(jSONObject);
            ActivityManager activityManager = (ActivityManager) ctx.getSystemService("activity");
            if (activityManager != null) {
                UmidStore.addMemoryInfo(jSONObject, activityManager);
            }
            UmidStore.addProcessInfo(jSONObject, activityManager);
        } catch (Throwable th3) {
        }
        // With no thread given, no crash_thread_name is recorded and no thread is left out of the
        // dump for being the crashing one.
        String crash_threadname = mm == null ? null : mm.getName();
        if (crash_threadname != null) {
            hVar.put("crash_thread_name", crash_threadname);
        }
        JSONObject threadStack = null;
        try {
            Map<Thread, StackTraceElement[]> stackTraces = Thread.getAllStackTraces();
            JSONObject jSONObject2 = new JSONObject();
            if (stackTraces != null) {
                jSONObject2.put("thread_all_count", stackTraces.size());
                JSONArray jSONArray = new JSONArray();
                for (Entry<Thread, StackTraceElement[]> entry : stackTraces.entrySet()) {
                    JSONObject jSONObject3 = new JSONObject();
                    Thread tt = (Thread) entry.getKey();
                    String tname = tt.getName();
                    boolean isIgnore = false;
                    // A thread is ignored when its name equals an entry of ignoredThreadNames or
                    // starts with one.
                    if (HotfixSignUtil.ignoredThreadNames.contains(tname)) {
                        isIgnore = true;
                    } else {
                        Iterator it = HotfixSignUtil.ignoredThreadNames.iterator();
                        while (it.hasNext()) {
                            String igname = (String) it.next();
                            if (!TextUtils.isEmpty(tname) && tname.startsWith(igname)) {
                                isIgnore = true;
                                break;
                            }
                        }
                    }
                    // Also leaves out the crashing thread and any thread whose name starts or ends
                    // with its name; a crash on "main" skips "main-2" as well.
                    if (!(isIgnore || (crash_threadname != null && (crash_threadname.equals(tname) || tname.startsWith(crash_threadname) || tname.endsWith(crash_threadname))))) {
                        jSONObject3.put("thread_name", tt.getName() + "(" + tt.getId() + ")");
                        StackTraceElement[] stackArray = (StackTraceElement[]) entry.getValue();
                        if (stackArray != null) {
                            JSONArray jSONArray2 = new JSONArray();
                            for (StackTraceElement c : stackArray) {
                                // Each frame becomes "Class.method(line)".
                                jSONArray2.put(c.getClassName() + "." + c.getMethodName() + "(" + c.getLineNumber() + ")");
                            }
                            jSONObject3.put("thread_stack", jSONArray2);
                            // A thread with an empty stack array is dropped; one whose stack is
                            // null is still added, with only its name.
                            if (jSONArray2.length() <= 0) {
                                continue;
                            }
                        }
                        jSONArray.put(jSONObject3);
                    }
                }
                // thread_all_count holds the size of the whole map, skipped threads included.
                jSONObject2.put("thread_stacks", jSONArray);
                threadStack = jSONObject2;
            }
        } catch (Throwable th4) {
        }
        // Stays null if collecting stacks threw.
        hVar.put("all_thread_stacks", threadStack);
        // Runs before the assembly check, so the marker exists even when the exception below is
        // thrown.
        CrashFiles.markCrash(this.context, "java", Thread.currentThread().getName());
        if (CrashRuntime.assembly == null) {
            throw new IllegalArgumentException("CrashContextAssembly not init");
        }
        JsonBuilder n = CrashRuntime.assembly.assemble(CrashType.JAVA, hVar);
        AnrUploader instance = AnrUploader.getInstance();
        JSONObject eventLog = (JSONObject) n.json;
        if (eventLog != null && eventLog.length() > 0) {
            try {
                CrashGlobals.config.ensureLoaded();
                Context appContext = instance.appContext;
                // Each file gets a name from System.nanoTime, such as java_<nanos>.npth, in the
                // CrashLogJava folder of the uploader's app context rather than this.context;
                // write failures are swallowed.
                CrashFiles.writeJson(new File(PathProvider.getCrashDir(appContext), "CrashLogJava"), "java_" + String.valueOf(System.nanoTime()) + ".npth", eventLog);
            } catch (Throwable th6) {
            }
        }
    }

    /**
     * Leaves context null until the public field is set.
     */
    public CrashReporter() {
    }
}
