/*
 * Stateless ContextKey whose one shared instance is kept in EMPTY.
 */
package app.coroutine.context;

@SuppressWarnings("unused")
public final class EmptyContext implements ContextKey {
  public static final EmptyContext EMPTY = new EmptyContext();
}
