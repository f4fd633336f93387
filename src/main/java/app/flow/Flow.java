/*
 * Contract for anything that can be collected into a FlowCollector.
 */
package app.flow;

import app.coroutine.context.Emitter;

public interface Flow {
    Object collect(
            FlowCollector flowCollector,
            Emitter uCont
    );
}
