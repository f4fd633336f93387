/*
 * Base for frame-driven animations; update does nothing unless a subclass overrides it.
 */
package animation;

public abstract class Animation2 {
    public void update() {
    }

}
