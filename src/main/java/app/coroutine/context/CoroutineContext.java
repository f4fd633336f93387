package app.coroutine.context;

import app.functional.Callback2;

/**
 * A context for the coroutine: a set of [ContextElement] instances,
 * looked up by their [ContextKey].
 */
@SuppressWarnings("unused")
public interface CoroutineContext {

  /**
   * Looks up the element registered under the given key.
   */
  ContextElement get(ContextKey key);

  /**
   * Merges another context into this one and returns the combined context.
   */
  CoroutineContext plus(CoroutineContext context);

  <R> R fold(R op, Callback2<R, ContextElement, R> call);

  /**
   * Removes the element with the given [ContextKey] from this context.
   */
  CoroutineContext minusKey(ContextKey key);
}
