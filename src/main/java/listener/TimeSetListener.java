package listener;

/**
 * Callback run at a set point, e.g. while a mesh's vertex array is still bound so extra
 * attributes can be recorded into it.
 */
public interface TimeSetListener {
    void onTimeSet();
}
