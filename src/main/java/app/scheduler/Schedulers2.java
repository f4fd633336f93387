/*
 * Class loading null-checks the four holder instances in the order d, a_2, b, c and keeps only b's
 * in scheduler. A failed check is passed to ErrorWrapper.wrap and thrown, so the class fails to
 * initialize.
 */
package app.scheduler;

import java.util.Objects;

import app.errors.ErrorWrapper;
import app.scheduler2.h;

public abstract class Schedulers2 {
   public static final h scheduler;

   static {
      try {
         Objects.requireNonNull(A4.d.instance, "Scheduler Supplier result can't be null");
      } catch (Throwable e) {
         throw ErrorWrapper.wrap(e);
      }
      try {
         Objects.requireNonNull(A4.a_2.instance, "Scheduler Supplier result can't be null");
      } catch (Throwable e) {
         throw ErrorWrapper.wrap(e);
      }
      // b's instance is read once into value, so the same object that was checked is the one
      // stored.
      h value;
      try {
         value = A4.b.instance;
         Objects.requireNonNull(value, "Scheduler Supplier result can't be null");
      } catch (Throwable e) {
         throw ErrorWrapper.wrap(e);
      }
      scheduler = value;
      try {
         Objects.requireNonNull(A4.c.instance, "Scheduler Supplier result can't be null");
      } catch (Throwable e) {
         throw ErrorWrapper.wrap(e);
      }
   }

}
