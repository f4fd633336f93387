package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the home glass 2 page that HomeGlass2Fragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentHomeGlass2Binding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SeekBar angleSeekBar;

  public final SeekBar squaresSeekBar;

  public FragmentHomeGlass2Binding(LinearLayoutCompat rootView, SeekBar angleSeekBar, SeekBar squaresSeekBar) {
    this.rootView = rootView;
    this.angleSeekBar = angleSeekBar;
    this.squaresSeekBar = squaresSeekBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
