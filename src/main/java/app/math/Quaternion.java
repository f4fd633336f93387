/*
 * Represents rotations as quaternions of doubles and changes them in place; each mutator returns
 * this. fromAngleAxis and lookAt build a rotation, multiply composes two of them, and
 * toRotationMatrix writes the result into a Matrix4 in the same column-major layout that Matrix4
 * uses.
 */
package app.math;

import app.vector.Vector3;

/**
 * Rotation quaternion (w, x, y, z) of doubles. The temp vectors are scratch space for callers.
 */
public class Quaternion {
    public double w;
    public double x;
    public double y;
    public double z;
    public Vector3 firstTemp;
    public Vector3 secondTemp;
    public Vector3 thirdTemp;

    /** Identity rotation. */
    public Quaternion() {
        this(1.0, 0.0, 0.0, 0.0);
    }

    /** All four components set to value (0 gives the zero quaternion, filled in by set later). */
    public Quaternion(double value) {
        this(value, value, value, value);
    }

    public Quaternion(double w, double x, double y, double z) {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Quaternion set(Quaternion other) {
        this.w = other.w;
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
        return this;
    }

    public Quaternion set(double w, double x, double y, double z) {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Quaternion identity() {
        return set(1.0, 0.0, 0.0, 0.0);
    }

    /** Conjugate divided by the squared length. */
    public Quaternion inverse() {
        // A zero quaternion is returned unchanged. For (2, 0, 0, 0), n = 4 and the result is (0.5,
        // 0, 0, 0); for a unit quaternion the result is simply the conjugate.
        double n = w * w + x * x + y * y + z * z;
        if (n == 0.0) return this;
        double inv = 1.0 / n;
        return set(w * inv, -x * inv, -y * inv, -z * inv);
    }

    public Quaternion normalize() {
        double len = Math.sqrt(w * w + x * x + y * y + z * z);
        // Lengths 0 and exactly 1 are skipped: a zero quaternion stays zero, and a unit one is not
        // rescaled.
        if (len != 0.0 && len != 1.0) {
            double inv = 1.0 / len;
            w *= inv;
            x *= inv;
            y *= inv;
            z *= inv;
        }
        return this;
    }

    /** this = this * other. */
    public Quaternion multiply(Quaternion q) {
        // Hamilton product, so order matters: (0, 1, 0, 0) times (0, 0, 1, 0) gives (0, 0, 0, 1),
        // while the reverse order gives (0, 0, 0, -1).
        double nw = w * q.w - x * q.x - y * q.y - z * q.z;
        double nx = w * q.x + x * q.w + y * q.z - z * q.y;
        double ny = w * q.y + y * q.w + z * q.x - x * q.z;
        double nz = w * q.z + z * q.w + x * q.y - y * q.x;
        return set(nw, nx, ny, nz);
    }

    /** Rotation of angle degrees about axis (normalised here). */
    public Quaternion fromAngleAxis(Vector3 axis, double angle) {
        double len = axis.length();
        if (len == 0.0) {
            return identity();
        }
        double half = Math.toRadians(angle) * 0.5;
        // Dividing by len normalises the axis inside the formula without writing to axis. Axis (0,
        // 0, 2) at 180 degrees gives about (0, 0, 0, 1).
        double s = Math.sin(half) / len;
        return set(Math.cos(half), axis.x * s, axis.y * s, axis.z * s);
    }

    /** Rotation that turns -Z toward direction with up as the up hint. */
    public Quaternion lookAt(Vector3 direction, Vector3 up) {
        Vector3 f = direction.clone();
        // A zero-length direction leaves nothing to aim at, so the result falls back to identity.
        if (f.normalize() == 0.0) return identity();
        Vector3 r = new Vector3().crossAndSet(up, f);
        // When up is parallel to direction, their cross product is zero, and the X axis is used as
        // the right vector instead.
        if (r.normalize() == 0.0) r.set(1.0, 0.0, 0.0);
        Vector3 u = new Vector3().crossAndSet(f, r);
        // Rotation matrix columns: r, u, f; converted to a quaternion.
        double m00 = r.x, m01 = u.x, m02 = f.x;
        double m10 = r.y, m11 = u.y, m12 = f.y;
        double m20 = r.z, m21 = u.z, m22 = f.z;
        double trace = m00 + m11 + m22;
        // The branch follows the largest of the trace and the diagonal entries, which keeps s well
        // away from zero before it is used as a divisor.
        if (trace > 0) {
            // With direction (0, 0, 1) and up (0, 1, 0), r = (1, 0, 0) and u = (0, 1, 0), so the
            // trace is 3, s = 4 and the result is the identity.
            double s = Math.sqrt(trace + 1.0) * 2.0;
            set(0.25 * s, (m21 - m12) / s, (m02 - m20) / s, (m10 - m01) / s);
        } else if (m00 > m11 && m00 > m22) {
            double s = Math.sqrt(1.0 + m00 - m11 - m22) * 2.0;
            set((m21 - m12) / s, 0.25 * s, (m01 + m10) / s, (m02 + m20) / s);
        } else if (m11 > m22) {
            double s = Math.sqrt(1.0 + m11 - m00 - m22) * 2.0;
            set((m02 - m20) / s, (m01 + m10) / s, 0.25 * s, (m12 + m21) / s);
        } else {
            double s = Math.sqrt(1.0 + m22 - m00 - m11) * 2.0;
            set((m10 - m01) / s, (m02 + m20) / s, (m12 + m21) / s, 0.25 * s);
        }
        // Removes rounding drift picked up in the conversion.
        return normalize();
    }

    /** Writes the column-major rotation matrix of this (unit) quaternion into matrix. */
    public Matrix4 toRotationMatrix(Matrix4 matrix) {
        // A non-unit quaternion produces a scaled, non-orthogonal matrix. All 16 entries are
        // overwritten, so any translation already in matrix is cleared. At 90 degrees about Z (w =
        // z ≈ 0.7071), m[0] = 0, m[1] = 1 and m[4] = -1, so X maps to Y.
        double[] m = matrix.values;
        double xx = x * x, yy = y * y, zz = z * z;
        double xy = x * y, xz = x * z, yz = y * z;
        double wx = w * x, wy = w * y, wz = w * z;
        m[0] = 1.0 - 2.0 * (yy + zz);
        m[1] = 2.0 * (xy + wz);
        m[2] = 2.0 * (xz - wy);
        m[3] = 0.0;
        m[4] = 2.0 * (xy - wz);
        m[5] = 1.0 - 2.0 * (xx + zz);
        m[6] = 2.0 * (yz + wx);
        m[7] = 0.0;
        m[8] = 2.0 * (xz + wy);
        m[9] = 2.0 * (yz - wx);
        m[10] = 1.0 - 2.0 * (xx + yy);
        m[11] = 0.0;
        m[12] = 0.0;
        m[13] = 0.0;
        m[14] = 0.0;
        m[15] = 1.0;
        return matrix;
    }

    @Override
    public Quaternion clone() {
        return new Quaternion(w, x, y, z);
    }
}
