/*
 * Implements ViewBinding with no view fields and no constructor of its own.
 */
package com.selvivex.belteza.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class BottomSheetPurchaseBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }
}
