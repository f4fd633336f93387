package app.modelpack;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

import app.lock.listeners.ModelDownloadListener;

/**
 * The app's access to the "modelpack" asset pack of Play Asset Delivery (path B of the model
 * install; path A downloads models.zip over HTTP). Play Asset Delivery is not available in this
 * build, so no pack is ever installed: getPaths() gives null, and every status query or fetch
 * fails with {@link #UNAVAILABLE}. Listeners are kept but never told of progress.
 */
public final class ModelManager {
    public static final String UNAVAILABLE = "Play Asset Delivery is not available";

    /** Where the requester comes from (ClockClickListener). */
    public final RequesterProvider requesterProvider = new RequesterProvider();
    /** Where the status service comes from (LockActionClickListener). */
    public final ServiceProvider serviceProvider = new ServiceProvider();
    public final Config config = new Config();
    public final Settings settings = new Settings();
    public final AssetStorage storage = new AssetStorage();
    private final Set<ModelDownloadListener> listeners = new CopyOnWriteArraySet<>();
    private final Context context;

    ModelManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerListener(ModelDownloadListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(ModelDownloadListener listener) {
        listeners.remove(listener);
    }

    /** The installed pack's folder, or null when the pack is not installed (always, here). */
    public ModelPaths getPaths() {
        File dir = storage.packDir();
        return dir == null ? null : new ModelPaths(dir);
    }

    /** Queries the state of the named packs. */
    public ModelLoadTask getPackStates(List<String> packNames) {
        return serviceProvider.get().getPackStates(packNames, null, settings.snapshot());
    }

    /** Requests a download of the named packs. */
    public ModelLoadTask fetch(List<String> packNames) {
        return requesterProvider.getRequester().fetch(packNames, null, config.getExecutor());
    }

    /** Hands out the requester. */
    public final class RequesterProvider {
        public ModelRequester getRequester() {
            return new ModelRequester();
        }
    }

    /** Hands out the pack-status service. */
    public final class ServiceProvider {
        public PackStatusService get() {
            return new PackStatusService();
        }
    }

    /** The executor the pack work runs on. */
    public final class Config {
        public Executor getExecutor() {
            return TaskExecutors.MAIN;
        }
    }

    /** The pack settings sent with a status query. */
    public final class Settings {
        public Object snapshot() {
            return context.getPackageName();
        }
    }

    /** Locates installed pack files. */
    public final class AssetStorage {
        /** The folder of the installed "modelpack"; null because no pack can be installed here. */
        File packDir() {
            return null;
        }

        /** The installed folder of packName, or null when it is not installed. */
        public File locate(String packName) throws IOException {
            return "modelpack".equals(packName) ? packDir() : null;
        }
    }
}
