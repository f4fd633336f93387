package coroutine;

import app.coroutine.context.Continuation;
import app.coroutine.context.CoroutineContext;
import app.coroutine.context.EmptyCoroutineContext;

/**
 * Coroutine with restricted suspension whose context is always EmptyCoroutineContext.INSTANCE.
 */
public abstract class RestrictedCoroutine extends AbstractCoroutine {
    public RestrictedCoroutine(Continuation continuation) {
        super(continuation);
        if (continuation != null) {
            // This is an identity comparison. A null continuation is accepted without any check.
            if (continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
            }
            return;
        }
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
