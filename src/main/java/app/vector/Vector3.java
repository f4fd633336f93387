package app.vector;

/**
 * Mutable 3D vector of doubles used by the cameras, planes and mesh code. temp is a scratch copy
 * that callers may reuse for cross products.
 */
public class Vector3 {
    /** Unit axes, kept as named defaults (X, Y and Z); callers clone them before use. */
    public static final Vector3 BLEND_NORMAL = new Vector3(1.0, 0.0, 0.0);
    public static final Vector3 BLEND_ADDITIVE = new Vector3(0.0, 1.0, 0.0);
    public static final Vector3 BLEND_MULTIPLY = new Vector3(0.0, 0.0, 1.0);

    public double x;
    public double y;
    public double z;
    public Vector3 temp;

    public Vector3() {
    }

    public Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3(Vector3 other) {
        set(other);
    }

    public Vector3 set(Vector3 other) {
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
        return this;
    }

    public Vector3 set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    /** Scales to unit length; a zero vector is left as it is. Returns the old length. */
    public double normalize() {
        double len = length();
        if (len != 0.0 && len != 1.0) {
            double inv = 1.0 / len;
            x *= inv;
            y *= inv;
            z *= inv;
        }
        return len;
    }

    public double dot(Vector3 other) {
        return x * other.x + y * other.y + z * other.z;
    }

    /** this = a - b. */
    public Vector3 subtractAndSet(Vector3 a, Vector3 b) {
        return set(a.x - b.x, a.y - b.y, a.z - b.z);
    }

    /** this = a x b (a and b must not be this). */
    public Vector3 crossAndSet(Vector3 a, Vector3 b) {
        return set(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }

    @Override
    public Vector3 clone() {
        return new Vector3(x, y, z);
    }

    @Override
    public String toString() {
        return "Vector3(" + x + ", " + y + ", " + z + ")";
    }
}
