package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the solvi nor bokeh page that SolviNorBokehFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentSolviNorBokehBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SeekBar firstSeekBar;

  public final SeekBar secondSeekBar;

  public final SeekBar thirdSeekBar;

  public FragmentSolviNorBokehBinding(LinearLayoutCompat rootView, SeekBar firstSeekBar, SeekBar secondSeekBar, SeekBar thirdSeekBar) {
    this.rootView = rootView;
    this.firstSeekBar = firstSeekBar;
    this.secondSeekBar = secondSeekBar;
    this.thirdSeekBar = thirdSeekBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
