/*
 * Holds one AudioResource, created at class initialization and shared by every caller.
 */
package app.holder;

import resources.AudioResource;

public abstract class SharedAudioHolder {
    public static final AudioResource instance = new AudioResource();
}
