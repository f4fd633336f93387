package app.effects2;

/**
 * Four-level dual-filter blur (lock and home glass backgrounds).
 */
public class BlurFourLevel extends LevelBlurEffect {
    public BlurFourLevel() {
        super(4);
    }
}
