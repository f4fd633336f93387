/*
 * Holds fifteen final view references for LockClockFragment: the LinearLayout root, eight seek
 * bars, three single-select toggle groups, two RectButtons and one ImageView. Nothing here reads
 * or changes the views, and no field can be reassigned once the constructor returns.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;

/**
 * Views of the lock clock page that LockClockFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentLockClockBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final SeekBar blurSeekBar;

  public final SeekBar brightnessSeekBar;

  public final SeekBar distortSeekBar;

  public final SeekBar highlightWidthSeekBar;

  public final SingleSelectToggleGroup indicesGroup;

  public final SeekBar posYSeekBar;

  public final SeekBar radiusSeekBar;

  public final SeekBar saturationSeekBar;

  public final SingleSelectToggleGroup secondGroup;

  public final SingleSelectToggleGroup soundGroup;

  public final SeekBar waveFreqSeekBar;

  public final RectButton analogClockButton;

  public final ImageView previewImage;

  public final RectButton colorButton;

  /**
   * Stores each argument as given, with no null or type check, so the caller's lookup decides what
   * each field holds and a null passed in only shows up when that field is used. Parameters follow
   * field order, so two seek bars swapped at the call site would go unnoticed.
   */
  public FragmentLockClockBinding(LinearLayout rootView, SeekBar blurSeekBar, SeekBar brightnessSeekBar, SeekBar distortSeekBar, SeekBar highlightWidthSeekBar, SingleSelectToggleGroup indicesGroup, SeekBar posYSeekBar, SeekBar radiusSeekBar, SeekBar saturationSeekBar, SingleSelectToggleGroup secondGroup, SingleSelectToggleGroup soundGroup, SeekBar waveFreqSeekBar, RectButton analogClockButton, ImageView previewImage, RectButton colorButton) {
    this.rootView = rootView;
    this.blurSeekBar = blurSeekBar;
    this.brightnessSeekBar = brightnessSeekBar;
    this.distortSeekBar = distortSeekBar;
    this.highlightWidthSeekBar = highlightWidthSeekBar;
    this.indicesGroup = indicesGroup;
    this.posYSeekBar = posYSeekBar;
    this.radiusSeekBar = radiusSeekBar;
    this.saturationSeekBar = saturationSeekBar;
    this.secondGroup = secondGroup;
    this.soundGroup = soundGroup;
    this.waveFreqSeekBar = waveFreqSeekBar;
    this.analogClockButton = analogClockButton;
    this.previewImage = previewImage;
    this.colorButton = colorButton;
  }

  @Override
  public View getRoot() {
    // The same object that was passed in as rootView, typed as View here to meet the ViewBinding
    // contract.
    return rootView;
  }
}
