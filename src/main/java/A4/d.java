package A4;

import app.scheduler2.o_2;

/**
 * Holds one shared o_2 instance, created at class load; Schedulers2 null-checks it first.
 */
public abstract class d {

   public static final o_2 instance = new o_2();

}
