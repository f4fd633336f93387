/*
 * Restricted coroutine step built on a completion continuation; its body only checks the resumed
 * result and hands it back as is.
 */
package app.coroutine.impl;

import coroutine.RestrictedCoroutine;

import support.ResultChecks;

import app.coroutine.context.Emitter;

public final class SuspendLambdaImpl extends coroutine.RestrictedCoroutine {

  @Override
  public final Object invokeSuspend(Object result) {
    // rethrows a failed result, otherwise passes it through
    ResultChecks.throwOnFailure(result);
    return result;
  }

  public SuspendLambdaImpl(Emitter<Object> completion) {
    super(completion);
  }
}
