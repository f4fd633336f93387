package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the solvi nor hole page that SolviNorHoleFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentSolviNorHoleBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SeekBar primaryBar;

  public final SeekBar secondaryBar;

  public FragmentSolviNorHoleBinding(LinearLayoutCompat rootView, SeekBar primaryBar, SeekBar secondaryBar) {
    this.rootView = rootView;
    this.primaryBar = primaryBar;
    this.secondaryBar = secondaryBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
