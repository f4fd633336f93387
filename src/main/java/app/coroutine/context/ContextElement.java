/*
 * A context entry that is itself a context and exposes its lookup key.
 */
package app.coroutine.context;

public interface ContextElement extends CoroutineContext {

  ContextKey getKey();
}
