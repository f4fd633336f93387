package app.scene;

/**
 * A bare orientation/position holder; TrackballCamera keeps the drag rotation in its
 * baseRotation.
 */
public class CameraPose extends CameraBase {
}
