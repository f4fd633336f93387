package A4;

import app.scheduler2.h;

/**
 * Holds one shared h instance, created at class load; Schedulers2 copies it.
 */
public abstract class b {

   public static final h instance = new h();

}
