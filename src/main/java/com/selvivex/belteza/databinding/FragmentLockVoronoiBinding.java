/*
 * Stores a caller-supplied LinearLayoutCompat root and one SeekBar, with no null checks, and
 * returns that root from getRoot so a fragment can attach it.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class FragmentLockVoronoiBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SeekBar seekBar;

  public FragmentLockVoronoiBinding(LinearLayoutCompat rootView, SeekBar seekBar) {
    this.rootView = rootView;
    this.seekBar = seekBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
