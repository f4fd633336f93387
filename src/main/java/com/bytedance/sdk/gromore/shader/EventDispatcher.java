/*
 * Holds a single shared dispatcher that turns an ad id and event name into a keyed value set and
 * hands its SparseArray to a static callback. Until setCallback has stored a callback, sendEvent
 * does nothing.
 */
package com.bytedance.sdk.gromore.shader;

import android.util.SparseArray;

import java.util.function.Function;

import valueset.ParserA;

public class EventDispatcher implements Function {

    private static volatile EventDispatcher instance;
    private static Function<SparseArray<Object>, Object> callback;

    @Override 
    public Object apply(Object input) {
        return convert((SparseArray) input);
    }

    public Object convert(SparseArray<Object> input) {
        return null;
    }

    /**
     * The callback is static, so it is shared by all callers, and a later call replaces the
     * earlier one.
     */
    public static void setCallback(Function<SparseArray<Object>, Object> callback){
        EventDispatcher.callback = callback;
    }

    /**
     * Double-checked locking on the volatile field makes only the first caller build the instance.
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Puts the id and event under keys 20000 and 20001, plus two fixed entries, then discards the
     * callback's return value.
     */
    public void sendEvent(String adId, String adEvent) {
        if (callback != null) {
            ParserA parser = ParserA.create();
            parser.putString(20000, adId);
            parser.putString(20001, adEvent);
            parser.putInt(-99999987, 10000);
            parser.putObject(-99999985, Void.class);
            callback.apply(parser.build().sparseArray());
        }
    }

    private EventDispatcher() {
        // 私有构造函数，防止外部实例化
    }
}
