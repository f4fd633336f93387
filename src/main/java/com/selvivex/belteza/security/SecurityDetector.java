package com.selvivex.belteza.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import app.dock2.EffectFactory;
import app.ui3.StateFlags;

/**
 * Looks for signs that the app runs in a tampered environment: a debugger attached to a release
 * build, a hooking framework (Xposed, Frida) in the process, or a rooted device. Any sign makes the
 * result "shown" (a warning is due); a debugger or a hooking framework also requests the exit
 * (the flags' first value).
 */
public final class SecurityDetector {

    private SecurityDetector() {
    }

    public static StateFlags detect(Context context) {
        boolean debuggable = context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        boolean debugger = !debuggable && (Debug.isDebuggerConnected() || Debug.waitingForDebugger());
        boolean hooked = hasXposed() || hasFrida();
        boolean rooted = EffectFactory.isRooted();
        boolean exitRequested = debugger || hooked;
        boolean shown = exitRequested || rooted;
        return new StateFlags(exitRequested, shown);
    }

    private static boolean hasXposed() {
        try {
            Class.forName("de.robv.android.xposed.XposedBridge", false, ClassLoader.getSystemClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /** A Frida agent shows up among the process's mapped files. */
    private static boolean hasFrida() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("frida-agent") || line.contains("frida-gadget")) {
                    return true;
                }
            }
        } catch (IOException e) {
            // No maps to read: nothing found.
        }
        return false;
    }
}
