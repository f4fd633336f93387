/*
 * Saved state for a suspended DebugLog.emitAll call: the collector, the receive source, the
 * channel cursor and an abort flag. invokeSuspend records the result, sets the top bit of label
 * and calls emitAll again with null arguments, false and this.
 */
package app.flow;

import app.coroutine.context.Emitter;
import channels.ChannelCursor;
import channels.ReceiveSource;
import coroutine.ContinuationBase;
import flowops.DebugLog;

public final class CombineContinuation extends ContinuationBase {
    public FlowCollector collector;
    public ReceiveSource sourceFlow;
    public ChannelCursor transform;
    public boolean aborted;
    public Object result;
    public int label;

    public CombineContinuation(Emitter uCont) {
        super(uCont);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return DebugLog.emitAll(null, null, false, this);
    }
}
