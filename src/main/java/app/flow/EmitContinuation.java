/*
 * Saved state for a suspended ForwardingCollector.emit call. When it resumes, invokeSuspend stores
 * the result, sets the top bit of label and calls emit again with null and this object.
 */
package app.flow;

import app.coroutine.context.Emitter;
import coroutine.ContinuationBase;

public final class EmitContinuation extends ContinuationBase {
    public final ForwardingCollector owner;
    public Object result;
    public int label;

    public EmitContinuation(ForwardingCollector owner, Emitter uCont) {
        super(uCont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return owner.emit(null, this);
    }
}
