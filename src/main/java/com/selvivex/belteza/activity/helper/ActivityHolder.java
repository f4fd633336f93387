/*
 * Holds one EffectController, exposed through an immutable public field.
 */
package com.selvivex.belteza.activity.helper;

public final class ActivityHolder {
   public final EffectController gallery;

   public ActivityHolder(EffectController gallery) {
      this.gallery = gallery;
   }
}
