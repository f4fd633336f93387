package app.effects2;

/**
 * Five-level blur whose strength is given as a radius (the high-intensity glass layer).
 */
public class BlurFiveLevelSoft extends LevelBlurEffect {
    public BlurFiveLevelSoft() {
        super(5);
    }

    /** Radius in the settings' units; one level step spreads about radius / 10 texels. */
    public void setRadius(float radius) {
        setStrength(1.0f, radius / 10.0f);
    }
}
