package app.security;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import app.ui.CallbackAdapter;

/**
 * State of one run of the security check (SwitchTask kind 9, then BackgroundTask kind 11 on the
 * main thread): the context to check, the store of the last check time and result, the result
 * (an app.ui3.StateFlags) and the adapter that must be set for a requested exit to happen.
 */
public final class SecurityCheckHolder {

    public final Context context;
    public final MMKV store;
    public final CallbackAdapter adapter;
    /** The last result, kept so a check within six hours can reuse it. */
    public Object result;

    public SecurityCheckHolder(Context context, MMKV store, CallbackAdapter adapter) {
        this.context = context;
        this.store = store;
        this.adapter = adapter;
    }
}
