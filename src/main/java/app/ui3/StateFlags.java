package app.ui3;

public final class StateFlags {
    public boolean enabled;
    public boolean shown;

    public StateFlags(boolean enabled, boolean shown) {
        this.enabled = enabled;
        this.shown = shown;
    }

    /**
     * Leaves both flags false.
     */
    public StateFlags() {}
}
