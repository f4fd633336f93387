/*
 * Holds one shared w4.d instance, created once at class load.
 */
package A4;

public abstract class a_2 {

   public static final w4.d instance = new w4.d();

}
