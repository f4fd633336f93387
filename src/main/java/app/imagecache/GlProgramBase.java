/*
 * Abstract ShaderProgram base whose two constructors simply forward to the superclass
 * constructors.
 */
package app.imagecache;

public abstract class GlProgramBase extends ShaderProgram {
    public GlProgramBase() { }
    public GlProgramBase(String v, String f) { super(v, f); }
}
