package app.effects2;

/**
 * Easing functions on t in 0..1.
 */
public final class EasingCurves {
    private EasingCurves() {
    }

    private static float clamp(float t) {
        return t < 0.0f ? 0.0f : (t > 1.0f ? 1.0f : t);
    }

    /** Rises from 0 to 1 at t = 0.5 and falls back to 0 at t = 1. */
    public static float easeBump(float t) {
        t = clamp(t);
        return (float) Math.sin(Math.PI * t);
    }

    public static float easeInOutQuad(float t) {
        t = clamp(t);
        return t < 0.5f ? 2.0f * t * t : 1.0f - (float) Math.pow(-2.0f * t + 2.0f, 2.0) / 2.0f;
    }

    public static float easeInQuart(float t) {
        t = clamp(t);
        return t * t * t * t;
    }

    public static float easeOutQuart(float t) {
        t = clamp(t);
        float u = 1.0f - t;
        return 1.0f - u * u * u * u;
    }
}
