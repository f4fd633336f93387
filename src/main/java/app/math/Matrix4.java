/*
 * Holds a 4x4 transform as doubles and changes it in place; each mutator returns this, so calls
 * chain left to right, and every chained step multiplies on the right. multiply and invert write
 * intermediate results into buffer before storing them in values. toFloatArray hands out the same
 * floats array on every call. Quaternion.toRotationMatrix writes into values with the same layout,
 * so a rotation can be built there and then translated or scaled here.
 */
package app.math;

import app.util.MatrixUtils;
import app.vector.Vector3;

/**
 * 4x4 matrix of doubles in column-major order (translation in values[12..14]), as GL expects.
 * buffer is scratch space for products, cache a reusable helper matrix kept by callers.
 */
public class Matrix4 {
    public final double[] values = new double[16];
    /**
     * Scratch space overwritten by every multiply and invert call, so it never holds anything a
     * caller can rely on between calls.
     */
    public final double[] buffer = new double[16];
    /**
     * Returned by toFloatArray; the next call overwrites it, so a caller that needs two snapshots
     * must copy the first.
     */
    public final float[] floats = new float[16];
    public Matrix4 cache;

    public Matrix4() {
        identity();
    }

    /**
     * Copies only values; buffer and floats are this instance's own arrays, and cache starts null.
     */
    public Matrix4(Matrix4 other) {
        set(other);
    }

    public Matrix4 identity() {
        for (int i = 0; i < 16; i++) values[i] = 0.0;
        values[0] = values[5] = values[10] = values[15] = 1.0;
        return this;
    }

    public Matrix4 set(Matrix4 other) {
        System.arraycopy(other.values, 0, values, 0, 16);
        return this;
    }

    /**
     * source must hold at least 16 entries, or System.arraycopy throws IndexOutOfBoundsException.
     */
    public Matrix4 set(double[] source) {
        System.arraycopy(source, 0, values, 0, 16);
        return this;
    }

    /** this = this * other. */
    public Matrix4 multiply(Matrix4 other) {
        // The old values are kept in buffer so the product can be written straight into values
        // without reading entries it has already replaced.
        System.arraycopy(values, 0, buffer, 0, 16);
        MatrixUtils.multiply(values, buffer, other.values);
        return this;
    }

    /** this = this * T(v). */
    public Matrix4 translate(Vector3 v) {
        return translate(v.x, v.y, v.z);
    }

    /**
     * Right-multiplying by a translation adds tx·column0 + ty·column1 + tz·column2 to column 3 and
     * leaves the other columns alone; from identity, translate(2, 3, 4) gives values[12..14] = 2,
     * 3, 4.
     */
    public Matrix4 translate(double tx, double ty, double tz) {
        for (int row = 0; row < 4; row++) {
            values[12 + row] += values[row] * tx + values[4 + row] * ty + values[8 + row] * tz;
        }
        return this;
    }

    /** this = this * S(sx, sy, sz). */
    public Matrix4 scale(double sx, double sy, double sz) {
        // Scales columns 0 to 2 only, so a translation applied earlier is kept: identity,
        // translate(5, 0, 0), scale(2, 2, 2) still has values[12] = 5.
        for (int row = 0; row < 4; row++) {
            values[row] *= sx;
            values[4 + row] *= sy;
            values[8 + row] *= sz;
        }
        return this;
    }

    public Matrix4 transpose() {
        double t;
        for (int r = 0; r < 4; r++) {
            // Starting c at r + 1 swaps each off-diagonal pair exactly once; the diagonal stays
            // where it is.
            for (int c = r + 1; c < 4; c++) {
                t = values[c * 4 + r];
                values[c * 4 + r] = values[r * 4 + c];
                values[r * 4 + c] = t;
            }
        }
        return this;
    }

    /**
     * Inverts in place by cofactors; a singular matrix throws IllegalStateException and is left
     * unchanged.
     */
    public Matrix4 invert() {
        double[] m = values;
        // Every cofactor is written to buffer first, so all of them read the original entries of
        // m.
        double[] inv = buffer;
        inv[0] = m[5] * m[10] * m[15] - m[5] * m[11] * m[14] - m[9] * m[6] * m[15] + m[9] * m[7] * m[14] + m[13] * m[6] * m[11] - m[13] * m[7] * m[10];
        inv[4] = -m[4] * m[10] * m[15] + m[4] * m[11] * m[14] + m[8] * m[6] * m[15] - m[8] * m[7] * m[14] - m[12] * m[6] * m[11] + m[12] * m[7] * m[10];
        inv[8] = m[4] * m[9] * m[15] - m[4] * m[11] * m[13] - m[8] * m[5] * m[15] + m[8] * m[7] * m[13] + m[12] * m[5] * m[11] - m[12] * m[7] * m[9];
        inv[12] = -m[4] * m[9] * m[14] + m[4] * m[10] * m[13] + m[8] * m[5] * m[14] - m[8] * m[6] * m[13] - m[12] * m[5] * m[10] + m[12] * m[6] * m[9];
        inv[1] = -m[1] * m[10] * m[15] + m[1] * m[11] * m[14] + m[9] * m[2] * m[15] - m[9] * m[3] * m[14] - m[13] * m[2] * m[11] + m[13] * m[3] * m[10];
        inv[5] = m[0] * m[10] * m[15] - m[0] * m[11] * m[14] - m[8] * m[2] * m[15] + m[8] * m[3] * m[14] + m[12] * m[2] * m[11] - m[12] * m[3] * m[10];
        inv[9] = -m[0] * m[9] * m[15] + m[0] * m[11] * m[13] + m[8] * m[1] * m[15] - m[8] * m[3] * m[13] - m[12] * m[1] * m[11] + m[12] * m[3] * m[9];
        inv[13] = m[0] * m[9] * m[14] - m[0] * m[10] * m[13] - m[8] * m[1] * m[14] + m[8] * m[2] * m[13] + m[12] * m[1] * m[10] - m[12] * m[2] * m[9];
        inv[2] = m[1] * m[6] * m[15] - m[1] * m[7] * m[14] - m[5] * m[2] * m[15] + m[5] * m[3] * m[14] + m[13] * m[2] * m[7] - m[13] * m[3] * m[6];
        inv[6] = -m[0] * m[6] * m[15] + m[0] * m[7] * m[14] + m[4] * m[2] * m[15] - m[4] * m[3] * m[14] - m[12] * m[2] * m[7] + m[12] * m[3] * m[6];
        inv[10] = m[0] * m[5] * m[15] - m[0] * m[7] * m[13] - m[4] * m[1] * m[15] + m[4] * m[3] * m[13] + m[12] * m[1] * m[7] - m[12] * m[3] * m[5];
        inv[14] = -m[0] * m[5] * m[14] + m[0] * m[6] * m[13] + m[4] * m[1] * m[14] - m[4] * m[2] * m[13] - m[12] * m[1] * m[6] + m[12] * m[2] * m[5];
        inv[3] = -m[1] * m[6] * m[11] + m[1] * m[7] * m[10] + m[5] * m[2] * m[11] - m[5] * m[3] * m[10] - m[9] * m[2] * m[7] + m[9] * m[3] * m[6];
        inv[7] = m[0] * m[6] * m[11] - m[0] * m[7] * m[10] - m[4] * m[2] * m[11] + m[4] * m[3] * m[10] + m[8] * m[2] * m[7] - m[8] * m[3] * m[6];
        inv[11] = -m[0] * m[5] * m[11] + m[0] * m[7] * m[9] + m[4] * m[1] * m[11] - m[4] * m[3] * m[9] - m[8] * m[1] * m[7] + m[8] * m[3] * m[5];
        inv[15] = m[0] * m[5] * m[10] - m[0] * m[6] * m[9] - m[4] * m[1] * m[10] + m[4] * m[2] * m[9] + m[8] * m[1] * m[6] - m[8] * m[2] * m[5];
        // Only an exact zero counts as singular; a nearly singular matrix is inverted and yields
        // very large entries.
        double det = m[0] * inv[0] + m[1] * inv[4] + m[2] * inv[8] + m[3] * inv[12];
        if (det == 0.0) {
            throw new IllegalStateException("Matrix is singular and cannot be inverted");
        }
        double invDet = 1.0 / det;
        for (int i = 0; i < 16; i++) m[i] = inv[i] * invDet;
        return this;
    }

    /**
     * Perspective projection. fov is the vertical field of view in degrees.
     */
    public Matrix4 setPerspective(double near, double far, double fov, double aspect) {
        // f is the cotangent of half the field of view: fov 90 gives f = 1, and aspect 2 then
        // gives values[0] = 0.5.
        double f = 1.0 / Math.tan(Math.toRadians(fov) / 2.0);
        identity();
        values[0] = f / aspect;
        values[5] = f;
        // With near 1 and far 3, values[10] = -2 and values[14] = -3, so z = -1 maps to depth -1
        // and z = -3 maps to depth 1 after the divide by w = -z from values[11].
        values[10] = (far + near) / (near - far);
        values[11] = -1.0;
        values[14] = 2.0 * far * near / (near - far);
        values[15] = 0.0;
        return this;
    }

    /** Fills (and returns) the reused float copy of values. */
    public float[] toFloatArray() {
        for (int i = 0; i < 16; i++) floats[i] = (float) values[i];
        return floats;
    }
}
