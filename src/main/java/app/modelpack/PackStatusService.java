package app.modelpack;

import java.util.List;

/**
 * Answers the state of asset packs. Without Play Asset Delivery the query fails.
 */
public final class PackStatusService {

    /** A task that fails: the pack states can't be asked here. */
    public ModelLoadTask getPackStates(List<String> packNames, StatusMapper mapper, Object settings) {
        return ModelLoadTask.failing(new IllegalStateException(ModelManager.UNAVAILABLE));
    }
}
