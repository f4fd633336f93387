/*
 * Read-only StateFlow view over a MutableStateFlow. Reads and collection are passed on to the
 * delegate, which must be a MutableStateFlowImpl because each call casts to that type. Buffering
 * goes through StateFlowKt.bufferedFlow.
 */
package app.flow;

import app.coroutine.context.CoroutineContext;
import app.coroutine.context.Emitter;
import app.coroutine.impl.SuspendMarker;
import channels.BufferMode;
import flowinternal.BufferableFlow;

public final class StateFlowImpl implements StateFlow, Flow, BufferableFlow {
    public final MutableStateFlow delegate;

    public StateFlowImpl(MutableStateFlow delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Flow buffer(CoroutineContext context, BufferMode capacity) {
        return StateFlowKt.bufferedFlow(this, context, capacity);
    }

    @Override
    public final Object getValue() {
        return ((MutableStateFlowImpl) delegate).getValue();
    }

    @Override
    public final Object collect(
            FlowCollector collector,
            Emitter uCont
    ) {
        ((MutableStateFlowImpl) delegate).collect(collector, uCont);
        // The delegate's return value is dropped, so this method always reports
        // COROUTINE_SUSPENDED.
        return SuspendMarker.COROUTINE_SUSPENDED;
    }
}
