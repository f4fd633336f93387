/*
 * Abstract shader program adding a time handle and a time offset for subclasses.
 */
package app.texture;

import app.imagecache.ShaderProgram;

public abstract class AnimatedNode extends ShaderProgram {
    public int mTimeHandle;
    public float mTimeOffset;
}
