/*
 * Keeps a perspective camera's projection, model and view matrices, clip planes, field of view and
 * viewport size, with edits made under one shared lock object. setViewport rebuilds the projection
 * from near plane, far plane, field of view and the width-to-height ratio, and resetViewport first
 * forces a 60 degree field of view. updateModelMatrix builds a rotation and translation matrix
 * from the inverse of baseRotation and the negated translation, then combines it with the inverse
 * of rotation held in viewMatrix. clone builds a fresh camera and copies clip planes, field of
 * view, pose and viewport into it.
 */
package app.camera;

import app.math.Matrix4;
import app.math.Quaternion;
import app.scene.CameraBase;
import app.util.MatrixUtils;
import app.vector.Vector3;

public class BaseCamera extends CameraBase {

    /**
     * Monitor taken by setViewport, resetViewport and updateModelMatrix; resetViewport calls
     * setViewport while already holding it, which works because Java monitors are reentrant.
     */
    public final Object lock;
    public final Vector3[] cornerPoints;
    public final Matrix4 projectionMatrix;
    public final Matrix4 modelMatrix;
    public final Matrix4 viewMatrix;
    public final Quaternion rotation;
    public int viewportHeight;

    public int viewportWidth;

    public double nearPlane;
    public double farPlane;
    public double fieldOfView;
    /**
     * Set when the viewport size changes and by clone; none of the shown methods clears it.
     */
    public boolean dirty;

    public BaseCamera() {
        lock = new Object();
        modelMatrix = new Matrix4();
        projectionMatrix = new Matrix4();
        viewMatrix = new Matrix4();
        nearPlane = 1.0d;
        farPlane = 120.0d;
        fieldOfView = 45.0d;
        dirty = true;
        // Arguments go w first, the same order clone uses when copying baseRotation, so this
        // starts as the identity rotation.
        rotation = new Quaternion(1, 0, 0, 0);
        initialized = true;
        new FrustumCuller();
        cornerPoints = new Vector3[8];
        for (int index = 0; index < 8; index++) {
            cornerPoints[index] = new Vector3();
        }
    }

    /**
     * Returns the height of the view slice at depth z for a fixed 60 degree angle, not
     * fieldOfView: tan(30°) is about 0.577, so z = -10 gives 2 × 0.577 × 10 ≈ 11.55.
     */
    public static float computeFrustumScale(float z) {
        var tanHalfAngle = Math.tan(Math.toRadians(60) / 2.0);
        return (float) (2 * tanHalfAngle * Math.abs(z));
    }

    @Override
    public final void applyViewMatrix(Matrix4 v) {
        super.applyViewMatrix(null);
        var rotation = this.rotation;
        var m = transform;
        // The rotation matrix is allocated on first use and then refilled in place, so later calls
        // create no new matrix.
        if (m.cache == null) {
            var matrix = new Matrix4();
            rotation.toRotationMatrix(matrix);
            m.cache = matrix;
        } else {
            rotation.toRotationMatrix(m.cache);
        }
        m.multiply(m.cache);
    }

    @Override
    public final Object clone() {
        var camera = new BaseCamera();
        synchronized (camera.lock) {
            camera.farPlane = farPlane;
            camera.dirty = true;
            camera.setViewport(camera.viewportWidth, camera.viewportHeight);
        }

        synchronized (camera.lock) {
            camera.fieldOfView = fieldOfView;
            camera.dirty = true;
            camera.setViewport(camera.viewportWidth, camera.viewportHeight);
        }

        camera.position.set(position.clone());
        camera.reset();
        camera.changed = true;

        synchronized (camera.lock) {
            camera.nearPlane = nearPlane;
            camera.dirty = true;
            camera.setViewport(camera.viewportWidth, camera.viewportHeight);
        }

        var rot = baseRotation;
        camera.baseRotation.set(new Quaternion(rot.w, rot.x, rot.y, rot.z));
        camera.pendingUpdate = false;
        camera.changed = true;
        camera.translation.set(translation.clone());

        if (camera.enabled && camera.pendingUpdate) {
            camera.reset();
        }
        camera.changed = true;
        // The three earlier setViewport calls use the new camera's own, still unset width and
        // height; only this last call passes the source's size, so the final projection combines
        // the copied size with the copied near plane, far plane and field of view.
        camera.setViewport(viewportWidth, viewportHeight);

        return camera;
    }

    public Matrix4 updateModelMatrix() {
        synchronized (lock) {
            // scratch receives the inverse of baseRotation, and the 3x3 block below is built from
            // it.
            scratch.set(baseRotation);
            scratch.inverse();

            var m = modelMatrix;

            // Products for the usual quaternion-to-matrix formula; for the identity (w = 1, x = y
            // = z = 0) entries 0, 5 and 10 come out 1 and every other rotation entry 0.
            var x = scratch.x * scratch.x;
            var y = scratch.y * scratch.y;
            var z = scratch.z * scratch.z;
            var xy = scratch.x * scratch.y;
            var xz = scratch.x * scratch.z;
            var yz = scratch.y * scratch.z;
            var wx = scratch.x * scratch.w;
            var wy = scratch.y * scratch.w;
            var wz = scratch.w * scratch.z;

            m.values[0] = 1.0f - 2.0f * (y + z);
            m.values[1] = 2.0f * (xy - wz);
            m.values[2] = 2.0f * (xz + wy);
            m.values[3] = 0.0f;

            m.values[4] = 2.0f * (xy + wz);
            m.values[5] = 1.0f - 2.0f * (x + z);
            m.values[6] = 2.0f * (yz - wx);
            m.values[7] = 0.0f;

            m.values[8] = 2.0f * (xz - wy);
            m.values[9] = 2.0f * (yz + wx);
            m.values[10] = 1.0f - 2.0f * (x + y);
            m.values[11] = 0.0f;

            // Entries 12 to 14 hold the negated translation passed through the rotation block;
            // with the identity rotation and translation (1, 2, 3) they become (-1, -2, -3).
            m.values[12] = -translation.x * m.values[0] + -translation.y * m.values[4] + -translation.z * m.values[8];
            m.values[13] = -translation.x * m.values[1] + -translation.y * m.values[5] + -translation.z * m.values[9];
            m.values[14] = -translation.x * m.values[2] + -translation.y * m.values[6] + -translation.z * m.values[10];
            m.values[15] = 1.0f;

            var rot = scratch;
            rot.set(rotation);
            rot.inverse();
            var source = modelMatrix;
            var target = viewMatrix;

            // viewMatrix is overwritten with the inverse of rotation on every call.
            rot.toRotationMatrix(target);
            var buffer = source.buffer;
            // The model values are copied into buffer before MatrixUtils.multiply combines them
            // with viewMatrix, with buffer as the third argument.
            System.arraycopy(source.values, 0, buffer, 0, 16);
            MatrixUtils.multiply(source.values, target.values, source.buffer);

            return modelMatrix;
        }
    }

    public void setViewport(int width, int height) {
        synchronized (lock) {
            // dirty is raised only for a real size change, but the projection is rebuilt on every
            // call, so new near, far or angle values take effect.
            if (viewportWidth != width || viewportHeight != height) {
                dirty = true;
            }
            viewportWidth = width;
            viewportHeight = height;
            var matrix = projectionMatrix;
            var near = nearPlane;
            var far = farPlane;
            var fov = fieldOfView;
            // Division is in double: 1920 by 1080 gives about 1.778, and a height of zero gives an
            // infinite or NaN ratio instead of an exception.
            var aspectRatio = (double) width / height;

            matrix.setPerspective(near, far, fov, aspectRatio);
        }
    }

    public final void resetViewport(int width, int height) {
        synchronized (lock) {
            fieldOfView = 60.0d;
            setViewport(width, height);
        }
    }
}
