/*
 * Receives the outcome of one reward video load: success, or failure with a message.
 */
package com.selvivex.belteza.manager;

public interface AdLoadListener {
    void onAdLoaded();
    void onAdLoadFailed(String error);
}
