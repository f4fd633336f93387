package app.effects2;

/**
 * Five-level dual-filter blur (blur lock and home effects).
 */
public class BlurFiveLevel extends LevelBlurEffect {
    public BlurFiveLevel() {
        super(5);
    }
}
