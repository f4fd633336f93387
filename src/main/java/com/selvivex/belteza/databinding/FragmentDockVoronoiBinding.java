/*
 * Holds a LinearLayoutCompat root and one SeekBar, both set once through the constructor; getRoot
 * gives back the root so the layout can be attached.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class FragmentDockVoronoiBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SeekBar seekBar;

  public FragmentDockVoronoiBinding(LinearLayoutCompat rootView,
      SeekBar seekBar) {
    this.rootView = rootView;
    this.seekBar = seekBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
