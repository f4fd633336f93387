/*
 * Keeps one lazily built ModelManager per process; the synchronized getInstance stops concurrent
 * first calls from building two.
 */
package app.modelpack;

import android.content.Context;

/**
 * Gives the one ModelManager of the process.
 */
public final class ModelManagerFactory {
    private static ModelManager instance;

    private ModelManagerFactory() {
    }

    public static synchronized ModelManager getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used; later calls get the same instance whatever
            // context they pass.
            instance = new ModelManager(context);
        }
        return instance;
    }
}
