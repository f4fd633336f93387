package app.modelpack;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Starts downloads of asset packs. Without Play Asset Delivery the request fails.
 */
public final class ModelRequester {

    /** A task that fails once started: no pack can be fetched here. */
    public ModelLoadTask fetch(List<String> packNames, StatusMapper mapper, Executor executor) {
        return ModelLoadTask.failing(new IllegalStateException(ModelManager.UNAVAILABLE));
    }
}
