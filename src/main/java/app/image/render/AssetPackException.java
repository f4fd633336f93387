package app.image.render;

import java.util.Locale;

/**
 * <a href="https://developer.android.com/reference/com/google/android/play/core/assetpacks/model/AssetPackErrorCode.html">Main Doc</a>
 */
public class AssetPackException extends Exception {
    public AssetPackException(String msg) {
        super(msg);
    }

    public AssetPackException(Throwable e) {
        super(e);
    }

    public AssetPackException(int errorCode) {
        // Message is "code: Asset Pack Download Error(code): " plus the mapped name and reference
        // only for codes found in the maps; %d uses the default locale.
        super(errorCode + ": " + String.format(Locale.getDefault(),
                "Asset Pack Download Error(%d): %s", errorCode,
                g3.a_2.a.containsKey(errorCode) ? ""
                        + g3.a_2.a.get(errorCode) +
                        " (https://developer.android.com/reference/com/google/android/play/" +
                        "core/assetpacks/model/AssetPackErrorCode.html#" +
                        g3.a_2.b.get(errorCode) + ")"
                        : ""
        ));
        // Checked after super because the super call must come first; zero is still rejected.
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }
}
