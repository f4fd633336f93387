/*
 * Holds the seventeen view references of the home glass page: seven seek bars, six single-select
 * toggle groups, a colour panel view, a colour button, an apply button and the root. The
 * constructor assigns each field exactly once, and the fields are public and final, so readers
 * share these references but cannot repoint them. getRoot returns the root layout.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;

/**
 * Views of the home glass page that HomeGlassFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentHomeGlassBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SeekBar blurSeekBar;

  public final SingleSelectToggleGroup colorToggleGroup;

  public final SingleSelectToggleGroup blurModeToggleGroup;

  public final SeekBar brightnessSeekBar;

  public final SingleSelectToggleGroup layoutToggleGroup;

  public final SeekBar saturationSeekBar;

  /**
   * The only field typed as plain View; only View-level methods reach it without a cast.
   */
  public final View colorPanel;

  public final SingleSelectToggleGroup homeBlurToggleGroup;

  public final SingleSelectToggleGroup lockBgToggleGroup;

  public final SingleSelectToggleGroup lockBlurToggleGroup;

  public final SeekBar distortSeekBar;

  public final SeekBar lockPositionSeekBar;

  public final SeekBar shapeSeekBar;

  public final SeekBar lockSizeSeekBar;

  public final RectButton colorButton;

  public final RectButton applyButton;

  /**
   * Seventeen positional parameters mixing SeekBar and SingleSelectToggleGroup, with runs of the
   * same type such as the three toggle groups after colorPanel and the four seek bars after them,
   * so a swapped pair compiles and binds the wrong control.
   */
  public FragmentHomeGlassBinding(LinearLayoutCompat rootView, SeekBar blurSeekBar, SingleSelectToggleGroup colorToggleGroup, SingleSelectToggleGroup blurModeToggleGroup, SeekBar brightnessSeekBar, SingleSelectToggleGroup layoutToggleGroup, SeekBar saturationSeekBar, View colorPanel, SingleSelectToggleGroup homeBlurToggleGroup, SingleSelectToggleGroup lockBgToggleGroup, SingleSelectToggleGroup lockBlurToggleGroup, SeekBar distortSeekBar, SeekBar lockPositionSeekBar, SeekBar shapeSeekBar, SeekBar lockSizeSeekBar, RectButton colorButton, RectButton applyButton) {
    this.rootView = rootView;
    this.blurSeekBar = blurSeekBar;
    this.colorToggleGroup = colorToggleGroup;
    this.blurModeToggleGroup = blurModeToggleGroup;
    this.brightnessSeekBar = brightnessSeekBar;
    this.layoutToggleGroup = layoutToggleGroup;
    this.saturationSeekBar = saturationSeekBar;
    this.colorPanel = colorPanel;
    this.homeBlurToggleGroup = homeBlurToggleGroup;
    this.lockBgToggleGroup = lockBgToggleGroup;
    this.lockBlurToggleGroup = lockBlurToggleGroup;
    this.distortSeekBar = distortSeekBar;
    this.lockPositionSeekBar = lockPositionSeekBar;
    this.shapeSeekBar = shapeSeekBar;
    this.lockSizeSeekBar = lockSizeSeekBar;
    this.colorButton = colorButton;
    this.applyButton = applyButton;
  }

  @Override
  public View getRoot() {
    // Widens the LinearLayoutCompat root to View as the ViewBinding interface requires.
    return rootView;
  }
}
