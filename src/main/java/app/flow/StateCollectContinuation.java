/*
 * Saved state for a suspended ChannelSourceFlow.collectTo call, holding the producer handle
 * between steps. invokeSuspend records the result, sets the top bit of label and calls collectTo
 * again with null and this.
 */
package app.flow;

import app.coroutine.context.Emitter;
import channels.ProducerHandle;
import coroutine.ContinuationBase;

public final class StateCollectContinuation extends ContinuationBase {
    public final ChannelSourceFlow owner;
    public Object result;
    public int label;

    public ProducerHandle stateFlow;

    public StateCollectContinuation(ChannelSourceFlow owner, Emitter uCont) {
        super(uCont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return owner.collectTo(null, this);
    }
}
