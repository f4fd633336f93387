/*
 * Wraps only a LinearLayoutCompat root given to the constructor, with no child view fields;
 * getRoot returns that layout.
 */
package com.selvivex.belteza.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class FragmentLockFrostBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public FragmentLockFrostBinding(LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
