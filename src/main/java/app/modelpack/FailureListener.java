package app.modelpack;

/** Told the error of a failed pack task. */
public interface FailureListener {
    void onFailure(Exception e);
}
