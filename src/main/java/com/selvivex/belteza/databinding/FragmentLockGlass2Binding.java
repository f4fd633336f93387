package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the lock glass 2 page that LockGlass2Fragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentLockGlass2Binding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SeekBar angleBar;

  public final SeekBar squaresBar;

  public FragmentLockGlass2Binding(LinearLayoutCompat rootView, SeekBar angleBar, SeekBar squaresBar) {
    this.rootView = rootView;
    this.angleBar = angleBar;
    this.squaresBar = squaresBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
