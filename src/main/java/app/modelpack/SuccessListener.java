package app.modelpack;

/** Told the result of a successful pack task. */
public interface SuccessListener {
    void onSuccess(Object result);
}
