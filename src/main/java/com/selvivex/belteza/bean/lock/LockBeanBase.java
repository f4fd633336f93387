package com.selvivex.belteza.bean.lock;

/**
 * Common type of the lock-screen effect beans, so a lock effect can hold whichever bean its page
 * edits and EffectController2.applyLockBean / updateLockBean can pass any of them.
 */
public abstract class LockBeanBase {
}
