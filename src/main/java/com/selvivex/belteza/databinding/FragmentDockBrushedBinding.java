package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;

/**
 * Views of the dock brushed page that DockBrushedFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentDockBrushedBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SeekBar seekBrightness;

  public final SingleSelectToggleGroup orientationGroup;

  public final SeekBar seekIntensity;

  public final SeekBar seekScale;

  public FragmentDockBrushedBinding(LinearLayoutCompat rootView, SeekBar seekBrightness, SingleSelectToggleGroup orientationGroup, SeekBar seekIntensity, SeekBar seekScale) {
    this.rootView = rootView;
    this.seekBrightness = seekBrightness;
    this.orientationGroup = orientationGroup;
    this.seekIntensity = seekIntensity;
    this.seekScale = seekScale;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
