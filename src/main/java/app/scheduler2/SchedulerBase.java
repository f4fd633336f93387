/*
 * Abstract base class that only adds a zero defaultPriority constant.
 */
package app.scheduler2;

public abstract class SchedulerBase extends o4.e {

    public static final int defaultPriority;

    static {
        defaultPriority = 0;
    }

}
