package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the solvi nor glass 2 page that SolviNorGlass2Fragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentSolviNorGlass2Binding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SeekBar firstSeekBar;

  public final SeekBar secondSeekBar;

  public final SeekBar thirdSeekBar;

  public FragmentSolviNorGlass2Binding(LinearLayoutCompat rootView, SeekBar firstSeekBar, SeekBar secondSeekBar, SeekBar thirdSeekBar) {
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
