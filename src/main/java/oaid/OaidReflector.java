/*
 * Looks up a platform identifier provider by reflection once at class load, creates it with its
 * no-argument constructor and keeps its getOAID(Context) method; callers must check each field for
 * null.
 */
package oaid;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 通过反射获取 IdProviderImpl 实例及其接口方法。
 */
public abstract class OaidReflector {
    public static final Class idProviderClass;
    public static final Object idProviderInstance;
    public static final Method getOAID;

    static {
        Class providerClass = null;
        Object providerInstance = null;
        Method oaidMethod = null;
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            providerInstance = providerClass.newInstance();
            // The getUDID, getVAID and getAAID lookups keep no result, but if one is missing the
            // exception is logged and any field not yet reached stays null, so the fields may be
            // only partly set.
            providerClass.getMethod("getUDID", Context.class);
            oaidMethod = providerClass.getMethod("getOAID", Context.class);
            providerClass.getMethod("getVAID", Context.class);
            providerClass.getMethod("getAAID", Context.class);
        } catch (Exception exception) {
            Log.e("IdentifierManager", "reflect exception!", exception);
        }
        idProviderClass = providerClass;
        idProviderInstance = providerInstance;
        getOAID = oaidMethod;
    }
}
