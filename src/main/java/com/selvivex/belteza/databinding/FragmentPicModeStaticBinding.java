/*
 * Wraps one caller-supplied LinearLayoutCompat root and no child views; getRoot returns that root
 * unchanged, null included if null was passed.
 */
package com.selvivex.belteza.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class FragmentPicModeStaticBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public FragmentPicModeStaticBinding(LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
