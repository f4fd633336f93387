package app.image.render;

/**
 * Failure of a Renderer while it draws (e.g. a colour that can't be read). (The constructor of the
 * merged original that formatted Play Asset Delivery error codes from its code-name maps is cut:
 * nothing in the project uses it.)
 */
public class AssetPackException extends Exception {
    public AssetPackException(String msg) {
        super(msg);
    }

    public AssetPackException(Throwable e) {
        super(e);
    }
}
