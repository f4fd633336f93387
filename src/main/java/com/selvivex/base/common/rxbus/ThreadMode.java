package com.selvivex.base.common.rxbus;

/** The thread a {@link Subscribe} method is called on. */
public enum ThreadMode {
    /** The thread that sent the event. */
    CURRENT_THREAD,
    /** The main thread: the call is posted to the main looper. */
    MAIN
}
