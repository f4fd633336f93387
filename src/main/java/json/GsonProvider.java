package json;

import com.google.gson.Gson;

/**
 * The one Gson instance the HTTP layer uses to (de)serialise request keys and cached replies.
 */
public final class GsonProvider {
    private static volatile Gson gson;

    private GsonProvider() {
    }

    public static Gson get() {
        if (gson == null) {
            synchronized (GsonProvider.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }
}
