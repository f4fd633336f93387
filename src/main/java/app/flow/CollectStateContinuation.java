/*
 * Saved state for a suspended MutableStateFlowImpl.collect call. It keeps the flow, collector, job
 * handle, slot and previous value between resumptions. invokeSuspend stores the result, sets the
 * top bit of label and calls collect again.
 */
package app.flow;

import app.coroutine.context.Emitter;
import app.coroutine.impl.SuspendMarker;
import coroutine.ContinuationBase;
import jobs.JobHandle;

public final class CollectStateContinuation extends ContinuationBase {
    public final MutableStateFlowImpl owner;
    public Object result;
    public int label;

    public MutableStateFlowImpl flow;
    public FlowCollector collector;
    public JobHandle state;
    public StateSlot slot;
    public Object previous;

    public CollectStateContinuation(MutableStateFlowImpl owner, Emitter uCont) {
        super(uCont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        // Whatever collect returns is thrown away, so the caller always sees COROUTINE_SUSPENDED.
        owner.collect(null, this);
        return SuspendMarker.COROUTINE_SUSPENDED;
    }
}
