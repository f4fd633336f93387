package app.effects2;

/**
 * The lighter dock blur: three levels instead of four, cropped to the dock.
 */
public class LowBlurEffect extends DockBlurEffect {
    public LowBlurEffect(int width, int height) {
        super(3, width, height, true);
    }
}
