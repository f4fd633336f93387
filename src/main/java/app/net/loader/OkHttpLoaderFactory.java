/*
 * Supplies OkHttpLoader instances that all use one lazily created OkHttpClient, kept in a static
 * field and published through double-checked locking.
 */
package app.net.loader;

import app.modelload.ModelLoader;
import app.modelload.ModelLoaderFactory;
import app.modelload.MultiModelLoaderFactory;

import okhttp3.OkHttpClient;

public final class OkHttpLoaderFactory implements ModelLoaderFactory {

    /**
     * Volatile so that a thread seeing a non-null value also sees the fully constructed client.
     */
    public static volatile OkHttpClient sharedClient;

    public final OkHttpClient client;

    public OkHttpLoaderFactory() {

        // one client shared by all factories, created on first use
        OkHttpClient ok = sharedClient;
        if (ok == null) {
            synchronized (OkHttpLoaderFactory.class) {
                // Read again under the lock because another thread may have set it after the
                // unlocked check; without this, two clients could be created.
                ok = sharedClient;
                if (ok == null) {
                    ok = new OkHttpClient();
                    sharedClient = ok;
                }
            }
        }
        client = ok;
    }

    @Override
    public final ModelLoader newLoader(MultiModelLoaderFactory factory) {
        return new OkHttpLoader(this.client);
    }
}
