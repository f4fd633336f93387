/*
 * Saved state for a suspended SourceCollector.emit call. It keeps the value, collector and label
 * between steps, and resumes by calling emit again with null and this continuation.
 */
package app.flow;

import app.coroutine.context.Emitter;
import coroutine.ContinuationBase;

public final class ChannelEmitContinuation extends ContinuationBase {
    public final SourceCollector owner;
    public Object value;
    public SourceCollector collector;
    public Object result;
    public int label;

    public ChannelEmitContinuation(SourceCollector owner, Emitter uCont) {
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
