package animation;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The running animations of a renderer: effects add theirs, and the render loop calls update()
 * on each once per frame; the renderer clears the list when its surface goes away.
 */
public final class AnimationManager {
    public final CopyOnWriteArrayList<Animation2> animations = new CopyOnWriteArrayList<>();
}
