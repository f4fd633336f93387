/*
 * Holds only a LinearLayoutCompat root passed in by the caller, with no child fields; getRoot
 * returns that root unchanged.
 */
package com.selvivex.belteza.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class FragmentSwitchEffect6Binding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public FragmentSwitchEffect6Binding(LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
