package app.modelpack;

import java.util.HashMap;
import java.util.Map;

/**
 * Result of a pack status query: the state of each asked pack by name
 * (com.google.android.play.core.assetpacks.AssetPackState).
 */
public final class PackStates {
    public final Map<String, Object> states = new HashMap<>();
}
