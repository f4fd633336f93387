/*
 * Saved state for a suspended BaseFlow.collect call, holding the checked collector between steps.
 * invokeSuspend stores the result, sets the top bit of label and calls collect again with null and
 * this.
 */
package app.flow;

import app.coroutine.context.Emitter;
import coroutine.ContinuationBase;
import flowinternal.CheckedCollector;

public final class SharedCollectContinuation extends ContinuationBase {
    public final BaseFlow flow;
    public Object result;
    public CheckedCollector collector;
    public int label;

    public SharedCollectContinuation(BaseFlow flow, Emitter uCont) {
        super(uCont);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return flow.collect(null, this);
    }
}
