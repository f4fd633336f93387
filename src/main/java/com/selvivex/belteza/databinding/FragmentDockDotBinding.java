/*
 * Keeps the dock dot page's eight views in public final fields set once by the constructor.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;

/**
 * Views of the dock dot page that DockDotFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentDockDotBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SingleSelectToggleGroup bgToggleGroup;

  public final RectButton colorView;

  public final SeekBar dotSaturationSeekBar;

  public final SeekBar spaceSeekBar;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  public final View domainLayout;

  /**
   * Distinct from dotSaturationSeekBar: that one is the constructor's fourth argument, while this
   * one is the seventh.
   */
  public final SeekBar saturationSeekBar;

  public final SeekBar sizeSeekBar;

  /**
   * The four SeekBars share a type and go by position, so swapping two compiles but binds the
   * wrong control; arguments are stored without a null check.
   */
  public FragmentDockDotBinding(LinearLayoutCompat rootView, SingleSelectToggleGroup bgToggleGroup, RectButton colorView, SeekBar dotSaturationSeekBar, SeekBar spaceSeekBar, View domainLayout, SeekBar saturationSeekBar, SeekBar sizeSeekBar) {
    this.rootView = rootView;
    this.bgToggleGroup = bgToggleGroup;
    this.colorView = colorView;
    this.dotSaturationSeekBar = dotSaturationSeekBar;
    this.spaceSeekBar = spaceSeekBar;
    this.domainLayout = domainLayout;
    this.saturationSeekBar = saturationSeekBar;
    this.sizeSeekBar = sizeSeekBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
