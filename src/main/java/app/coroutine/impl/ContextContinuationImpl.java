/*
 * Continuation tied to a given coroutine context; its step rethrows a failed result and otherwise
 * returns the resumed value unchanged.
 */
package app.coroutine.impl;

import coroutine.ContextBoundCoroutine;

import support.ResultChecks;

import app.coroutine.context.CoroutineContext;
import app.coroutine.context.Emitter;

public final class ContextContinuationImpl extends coroutine.ContextBoundCoroutine {

  public ContextContinuationImpl(CoroutineContext con, Emitter<Object> completion) {
    super(con, completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultChecks.throwOnFailure(result);
    return result;
  }

}
