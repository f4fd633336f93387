/*
 * Saved state for a suspended SourceFlow.collect call, keeping the collector and label between
 * steps. invokeSuspend stores the result, sets the top bit of label and calls collect again with
 * null and this.
 */
package app.flow;

import app.coroutine.context.Emitter;
import coroutine.ContinuationBase;

public final class FlowCollectContinuation extends ContinuationBase {
    public final SourceFlow owner;
    public Object result;
    public int label;
    public SourceCollector collector;

    public FlowCollectContinuation(SourceFlow owner, Emitter uCont) {
        super(uCont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return owner.collect(null, this);
    }
}
