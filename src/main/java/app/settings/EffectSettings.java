package app.settings;

/**
 * Mutable holder of effect counters and parameters; size defaults to 25 and speed to 1.
 */
public final class EffectSettings {
    public int count;
    public int index;
    public int size = 25;
    public int speed = 1;
}
