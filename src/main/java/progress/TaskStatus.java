/*
 * The four states a task can report, from running to cancelled.
 */
package progress;

public enum TaskStatus {
    SUCCESS,
    WORK_IN_PROGRESS,
    ERROR,
    CANCELLED
}
