package app.coroutine.context;

/**
 * Marks a coroutine context element as a continuation interceptor that can wrap
 * the continuation of a coroutine.
 * 拦截
 */
public interface ContinuationInterceptor extends ContextElement {

  /**
   * @param continuation the continuation to wrap
   */
  <T> Emitter<T> interceptContinuation(Emitter<T> continuation);

  /**
   * Paired with interceptContinuation; receives a continuation that method produced.
   */
  void releaseInterceptedContinuation(Emitter<?> continuation);
}
