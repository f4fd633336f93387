/*
 * Adds progress amounts to a running count and derives a whole percentage only while the total is
 * positive.
 */
package progress;

public final class ProgressTracker {

    public long downloaded;
    public long total;

    public void setResult(TaskStatus status) {
    }

    public final void addProgress(long n) {
        this.downloaded += n;
        if (this.total > 0) {
            long percent = this.downloaded * 100 / this.total;
        }
    }
}
