package app.ui3;

/**
 * Result of the security check (SecurityDetector.detect): whether the app must exit and whether
 * the warning was shown.
 */
public final class StateFlags {
    public boolean exitRequested;
    public boolean shown;

    public StateFlags(boolean exitRequested, boolean shown) {
        this.exitRequested = exitRequested;
        this.shown = shown;
    }

    /**
     * Leaves both flags false.
     */
    public StateFlags() {}
}
