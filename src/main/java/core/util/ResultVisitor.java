/*
 * Base type for callbacks that receive an Emitter together with a continuation object.
 */
package core.util;

import app.coroutine.context.Emitter;

public abstract class ResultVisitor {
    public abstract void onResult(Emitter emitter, Object continuation);
}
