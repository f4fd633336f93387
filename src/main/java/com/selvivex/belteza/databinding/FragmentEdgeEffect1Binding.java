package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the edge effect 1 page that EdgeEffect1Fragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentEdgeEffect1Binding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SeekBar extendSeekBar;

  public final SeekBar intensitySeekBar;

  public FragmentEdgeEffect1Binding(LinearLayoutCompat rootView, SeekBar extendSeekBar, SeekBar intensitySeekBar) {
    this.rootView = rootView;
    this.extendSeekBar = extendSeekBar;
    this.intensitySeekBar = intensitySeekBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
