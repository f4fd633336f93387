/*
 * Turns drag deltas into trackball rotations: rotate maps the drag start and end onto a unit
 * sphere, takes their cross product as axis and the arc between them as angle, composes that turn
 * with lastRotation and writes the result to pose.baseRotation. updateModelMatrix takes the
 * parent's matrix and multiplies in pose.baseRotation; when spin is set, that rotation sits
 * between a translation by spin and one by its negation, so it pivots on that point. The rotation
 * only changes while dragging is true.
 */
package app.camera;

import app.math.MathUtils;
import app.math.Matrix4;
import app.math.Quaternion;
import app.scene.CameraPose;
import app.vector.Vector2;
import app.vector.Vector3;

public final class TrackballCamera extends BaseCamera {

    public final CameraPose pose;

    public final Matrix4 rotationMatrix;
    public final Vector3 spinInverse;

    public final Vector3 startVector;
    public final Vector3 endVector;
    public final Vector2 startPoint;
    public final Vector2 endPoint;
    public final Quaternion lastRotation;
    public final Quaternion deltaRotation;

    public Vector3 spin;
    public boolean dragging;

    /**
     * Scales each drag delta before rotate divides it by 10, so with 1 a delta of 5 becomes a
     * sphere coordinate of 0.5.
     */
    public final float sensitivity = 1f;
    /** Drag deltas are applied reversed. */
    public boolean invertDrag;
    /** The pose keeps turning on its own between drags (read by the 3D lock scenes). */
    public boolean autoSpin;
    /** Distance of the eye from the pivot along the view axis. */
    public double distance;

    public TrackballCamera() {
        enabled = true;

        position.x = 0;
        position.y = 0;
        position.z = 0;
        reset();

        changed = true;

        pose = new CameraPose();

        rotationMatrix = new Matrix4();
        spinInverse = new Vector3();

        startVector = new Vector3();
        endVector = new Vector3();
        startPoint = new Vector2();
        endPoint = new Vector2();

        lastRotation = new Quaternion();
        deltaRotation = new Quaternion();
    }

    // Maps a point onto the unit trackball sphere; points outside it land on the rim.
    public static void projectToSphere(float x, float y, Vector3 result) {
        // (0.3, 0.4) gives length squared 0.25 and z = √0.75 ≈ 0.866; a length of exactly 1, as at
        // (0.6, 0.8), still takes the sphere branch and gives z = 0.
        var lengthSq = x * x + y * y;
        if (lengthSq > 1) {
            result.x = x;
            result.y = y;
            result.z = 0;
            // (3, 4) becomes (0.6, 0.8, 0) after normalize.
            result.normalize();
        } else {
            var z = Math.sqrt(1 - lengthSq);
            result.x = x;
            result.y = y;
            result.z = z;
        }
    }

    @Override
    public final Matrix4 updateModelMatrix() {
        var matrix = super.updateModelMatrix();

        // With spin null no pivot translations are added and the rotation acts around the origin.
        if (spin != null) {
            rotationMatrix.identity();
            rotationMatrix.translate(spin);
            matrix.multiply(rotationMatrix);
        }

        rotationMatrix.identity();
        var inv = rotationMatrix;
        var quaternion = pose.baseRotation;
        pose.scratch.set(quaternion);
        // The cache matrix is made once and refilled on later calls.
        if (inv.cache == null) {
            inv.cache = new Matrix4();
            pose.scratch.toRotationMatrix(inv.cache);
        } else {
            pose.scratch.toRotationMatrix(inv.cache);
        }
        inv.multiply(inv.cache);

        matrix.multiply(rotationMatrix);

        if (spin != null) {
            spinInverse.set(spin);
            spinInverse.x = -spinInverse.x;
            spinInverse.y = -spinInverse.y;
            spinInverse.z = -spinInverse.z;
            rotationMatrix.identity();
            rotationMatrix.translate(spinInverse);
            matrix.multiply(rotationMatrix);
        }

        return matrix;
    }

    public final void setDistance(double distance) {
        // Only the field and the dirty and changed flags are touched; no matrix is rebuilt here.
        this.distance = distance;
        dirty = true;
        changed = true;
    }

    public final void rotate(float deltaX, float deltaY) {
        // Flipping both signs turns the rotation the other way for the same drag.
        if (invertDrag) {
            deltaX = -deltaX;
            deltaY = -deltaY;
        }
        var delta = deltaRotation;
        var end = endVector;
        var start = startVector;

        endPoint.x = sensitivity * deltaX / 10.0f;
        endPoint.y = sensitivity * deltaY / 10.0f;

        // Outside a drag only endPoint is updated and the pose keeps its rotation.
        if (dragging) {
            projectToSphere((float) startPoint.x, (float) startPoint.y, start);
            projectToSphere((float) endPoint.x, (float) endPoint.y, end);
            // Rotation axis is the cross product start x end.
            var axis = start.clone();
            // temp holds a copy of start so the cross product reads unchanged components while
            // axis is overwritten.
            if (axis.temp == null) {
                axis.temp = new Vector3(axis);
            } else {
                axis.temp.set(axis);
            }
            var copy = axis.temp;
            axis.x = copy.y * end.z - end.y * copy.z;
            var endX = end.x;
            copy = axis.temp;
            axis.y = copy.z * endX - end.z * copy.x;
            axis.z = copy.x * end.y - copy.y * endX;
            axis.normalize();
            var mathTable = MathUtils.constants;
            // The dot is clamped to 1 because rounding can push it just above, where acos would
            // return NaN; equal vectors give an angle of 0.
            var angle = Math.acos(Math.min(1, start.dot(end)));
            // Angle converted from radians to degrees.
            delta.fromAngleAxis(axis, angle * 57.29577951308232);
            delta.normalize();
            var product = new Quaternion(0);
            product.firstTemp = new Vector3();
            product.secondTemp = new Vector3();
            product.thirdTemp = new Vector3();
            product.set(lastRotation);
            var lw = product.w;
            var lx = product.x;
            var ly = product.y;
            var lz = product.z;
            var dw = delta.w;
            var dx = delta.x;
            var dy = delta.y;
            var dz = delta.z;
            // product = lastRotation * delta
            product.w = dw * lw - lx * dx - ly * dy - lz * dz;
            product.x = ly * dz + (lx * dw + lw * dx) - lz * dy;
            product.y = lz * dx + (ly * dw + lw * dy) - lx * dz;
            product.z = lx * dy + (lz * dw + lw * dz) - ly * dx;
            // The composed rotation replaces pose.baseRotation, which updateModelMatrix reads on
            // its next call; the flags mark the pose and this camera as changed.
            var baseRotation = pose.baseRotation;
            baseRotation.set(product);
            pose.pendingUpdate = false;
            pose.changed = true;
            dirty = true;
        }
    }
}
