package app.scene;

import app.math.Matrix4;
import app.math.Quaternion;
import app.vector.Vector3;

/**
 * A transformable node: position, orientation (baseRotation) and scale, with an optional look-at
 * point (translation). applyViewMatrix builds transform = T(position) * R(baseRotation) * S(scale),
 * multiplied onto a parent matrix when one is given; updateMatrix copies it to cameraMatrix when
 * the node has changed.
 */
public class CameraBase {
    public final Vector3 position = new Vector3();
    public final Vector3 scale = new Vector3(1.0, 1.0, 1.0);
    /** Look-at point; used when enabled (look-at mode) is on. */
    public final Vector3 translation = new Vector3();
    public final Vector3 upAxis = new Vector3(0.0, 1.0, 0.0);
    public final Quaternion baseRotation = new Quaternion();
    /** Scratch quaternion for subclasses. */
    public final Quaternion scratch = new Quaternion();
    public final Matrix4 transform = new Matrix4();
    public final Matrix4 cameraMatrix = new Matrix4();
    public final Vector3 scratchVector = new Vector3();
    /** Look-at mode is on. */
    public boolean enabled;
    /** The orientation currently matches the look-at point. */
    public boolean pendingUpdate;
    /** The matrices must be rebuilt. */
    public boolean changed = true;
    /** True for cameras (the look direction is reversed). */
    public boolean initialized;

    /** Turns the node toward its look-at point. */
    public void reset() {
        scratchVector.subtractAndSet(translation, position);
        if (initialized) {
            scratchVector.x = -scratchVector.x;
            scratchVector.y = -scratchVector.y;
            scratchVector.z = -scratchVector.z;
        }
        if (scratchVector.length() > 0.0) {
            baseRotation.lookAt(scratchVector, upAxis);
        }
        pendingUpdate = true;
        changed = true;
    }

    /** Re-aims at the look-at point when look-at mode is on, and marks the matrices stale. */
    public void update() {
        if (enabled && pendingUpdate) {
            reset();
        }
        changed = true;
    }

    /** Builds transform from position, orientation and scale, then applies parent if given. */
    public void applyViewMatrix(Matrix4 parent) {
        Matrix4 m = transform;
        m.identity();
        m.translate(position);
        if (m.cache == null) {
            m.cache = new Matrix4();
        }
        baseRotation.toRotationMatrix(m.cache);
        m.multiply(m.cache);
        m.scale(scale.x, scale.y, scale.z);
        if (parent != null) {
            System.arraycopy(m.values, 0, m.buffer, 0, 16);
            app.util.MatrixUtils.multiply(m.values, parent.values, m.buffer);
        }
    }

    /**
     * Rebuilds cameraMatrix when the node changed or a parent matrix is given. Returns whether
     * anything was rebuilt.
     */
    public boolean updateMatrix(Matrix4 parent) {
        if (!changed && parent == null) {
            return false;
        }
        applyViewMatrix(parent);
        cameraMatrix.set(transform);
        changed = false;
        return true;
    }
}
