/*
 * A ViewBinding without fields whose getRoot returns null, so no view exists.
 */
package com.selvivex.belteza.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemColorPageBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
