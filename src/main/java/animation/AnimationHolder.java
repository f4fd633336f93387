/*
 * Keeps one TimedAnimation reference next to two shared, reassignable duration values.
 */
package animation;

public final class AnimationHolder {
    public static int LONG_DURATION = 900;
    public static int SHORT_DURATION = 500;
    public TimedAnimation animation;

}
