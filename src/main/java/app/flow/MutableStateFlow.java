/*
 * A state flow that can also accept values as a FlowCollector.
 */
package app.flow;

public interface MutableStateFlow extends StateFlow, Flow, FlowCollector {
}
