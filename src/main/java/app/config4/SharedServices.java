/*
 * Holds one SoundManager, created when the class initializes and shared app-wide.
 */
package app.config4;

import app.ui3.SoundManager;

public abstract class SharedServices {
    public static final SoundManager helper = new SoundManager();
}
