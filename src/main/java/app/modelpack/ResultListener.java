package app.modelpack;

/** Told either outcome of a pack task. */
public interface ResultListener extends SuccessListener, FailureListener {
}
