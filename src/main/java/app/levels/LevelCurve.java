/*
 * Mutable level settings plus a 256-bin histogram and a 256-entry lookup table.
 */
package app.levels;

public final class LevelCurve {
    public float gain = 1.0f;
    public float bias = 0;
    public float midpoint = 0.5f;

    public int[] histogram = new int[256];

    public final float[] lookupTable = new float[256];
}
