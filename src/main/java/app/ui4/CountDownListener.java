package app.ui4;

/**
 * The object a CircleCountDownView hands its finished countdown to (setOnFinishListener). Its
 * only implementation is ServiceHub type 5, which CountDownEndListener reads for the screenshot
 * activity and the screen-capture permission result.
 */
public interface CountDownListener {
}
