/*
 * Receives emitted values, each with the Emitter to resume.
 */
package app.flow;

import app.coroutine.context.Emitter;

public interface FlowCollector {
    Object emit(
            Object value,
            Emitter uCont
    );
}
