package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the lock card page that LockCardFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentLockCardBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SeekBar sizeSeekBar;

  public final SeekBar positionSeekBar;

  public final SeekBar outlineSeekBar;

  public final SeekBar picXSeekBar;

  public final SeekBar picYSeekBar;

  public FragmentLockCardBinding(LinearLayoutCompat rootView, SeekBar sizeSeekBar, SeekBar positionSeekBar, SeekBar outlineSeekBar, SeekBar picXSeekBar, SeekBar picYSeekBar) {
    this.rootView = rootView;
    this.sizeSeekBar = sizeSeekBar;
    this.positionSeekBar = positionSeekBar;
    this.outlineSeekBar = outlineSeekBar;
    this.picXSeekBar = picXSeekBar;
    this.picYSeekBar = picYSeekBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
