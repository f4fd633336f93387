package app.vector;

/**
 * Mutable 2D vector of doubles (drag points and velocities of the trackball camera).
 */
public class Vector2 {
    public double x;
    public double y;

    public Vector2() {
    }

    public Vector2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 set(double x, double y) {
        this.x = x;
        this.y = y;
        return this;
    }
}
