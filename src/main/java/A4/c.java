package A4;

import app.scheduler2.i_2;

/**
 * Holds one shared i_2 instance, created at class load; Schedulers2 null-checks it.
 */
public abstract class c {

   public static final i_2 instance = new i_2();

}
