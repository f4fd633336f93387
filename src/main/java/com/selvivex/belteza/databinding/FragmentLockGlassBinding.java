package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;

/**
 * Views of the lock glass page that LockGlassFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentLockGlassBinding implements ViewBinding {
  public final SeekBar bumpBar;

  public final SeekBar distortBar;

  public final LinearLayoutCompat rootView;

  public final SingleSelectToggleGroup shapeGroup;

  public FragmentLockGlassBinding(SeekBar bumpBar, SeekBar distortBar, LinearLayoutCompat rootView, SingleSelectToggleGroup shapeGroup) {
    this.bumpBar = bumpBar;
    this.distortBar = distortBar;
    this.rootView = rootView;
    this.shapeGroup = shapeGroup;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
