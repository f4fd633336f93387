package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the lock hole page that LockHoleFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentLockHoleBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SeekBar extendBar;

  public final SeekBar intensityBar;

  public FragmentLockHoleBinding(LinearLayoutCompat rootView, SeekBar extendBar, SeekBar intensityBar) {
    this.rootView = rootView;
    this.extendBar = extendBar;
    this.intensityBar = intensityBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
