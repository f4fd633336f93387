package app.inpaint;

/**
 * Holds the one native inpaint model the Gen3D renderers share.
 */
public final class InpaintHolder {
    public static final InpaintModel INSTANCE = new InpaintModel();

    private InpaintHolder() {
    }
}
