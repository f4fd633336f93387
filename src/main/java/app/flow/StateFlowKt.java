/*
 * Helpers for state flows. createStateFlow builds one with null swapped for NullMarker.NULL,
 * bufferedFlow wraps one for buffering, and update changes the value atomically by retrying
 * updateState until it succeeds.
 */
package app.flow;

import app.coroutine.context.CoroutineContext;
import app.functional.Callback1;
import channels.BufferMode;
import flowinternal.BufferedFlowImpl;
import flowinternal.NullMarker;

public abstract class StateFlowKt {
    public static final com.google.gson.internal.g NONE = new com.google.gson.internal.g("NONE", 1);
    public static final com.google.gson.internal.g PENDING = new com.google.gson.internal.g("PENDING", 1);

    public static final MutableStateFlowImpl createStateFlow(Object value) {
        return new MutableStateFlowImpl(value == null ? NullMarker.NULL : value);
    }

    public static final Flow bufferedFlow(
            StateFlow stateFlow,
            CoroutineContext context,
            BufferMode capacity
    ) {
        // SUSPEND buffering leaves the state flow as it is, so the same instance is returned.
        // Every other mode wraps it in a BufferedFlowImpl.
        if (capacity == BufferMode.SUSPEND) {
            return stateFlow;
        }

        return new BufferedFlowImpl(
                stateFlow,
                context,
                -3,
                capacity
        );
    }

    public static final <T> void update(
            MutableStateFlow stateFlow,
            Callback1 function
    ) {
        // Compare-and-set loop. If the state changed between getValue and updateState, updateState
        // returns false and the function runs again on the fresh value. The function may therefore
        // be called more than once per update.
        do {
            T value = (T) ((MutableStateFlowImpl) stateFlow).getValue();
            Object newValue = function.invoke(value);

            // null values are stored as the null marker
            T value_ = value == null ? (T) NullMarker.NULL : value;
            Object newValue_ = newValue == null ? NullMarker.NULL : newValue;

            if (((MutableStateFlowImpl) stateFlow).updateState(value_, newValue_)) {
                return;
            }
        } while (true);
    }
}
