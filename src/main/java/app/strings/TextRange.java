/*
 * Mutable holder pairing start and end positions with an arbitrary payload object.
 */
package app.strings;

public final class TextRange {
    public int end;
    public int start;
    public Object payload;
}
