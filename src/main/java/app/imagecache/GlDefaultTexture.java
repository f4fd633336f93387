/*
 * Declares a final Texture subclass that adds no members of its own.
 */
package app.imagecache;

public final class GlDefaultTexture extends Texture {
}
