/*
 * Keeps fifteen final references for LockGen3DFragment: the LinearLayout root, six seek bars, one
 * toggle group, four RectButtons, a ProgressBar, an ImageView and overlay as a plain View.
 * statusText is typed as a RectButton, not a TextView, so readers get only what RectButton offers.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;

/**
 * Views of the lock gen 3d page that LockGen3DFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentLockGen3dBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final SeekBar seekBrightness;

  public final SeekBar seekDepth;

  public final SeekBar seekPosY;

  public final SeekBar seekRadius;

  public final SeekBar seekSaturation;

  public final SingleSelectToggleGroup soundGroup;

  public final RectButton clockToggle;

  public final SeekBar seekWaveFreq;

  public final RectButton statusText;

  public final ProgressBar progressBar;

  public final RectButton applyButton;

  public final ImageView previewImage;

  public final View overlay;

  public final RectButton colorPicker;

  /**
   * Each argument is stored as given with no null check; seekWaveFreq sits after clockToggle
   * rather than beside the other seek bars, so callers must follow this parameter order, not a
   * grouping by type.
   */
  public FragmentLockGen3dBinding(LinearLayout rootView, SeekBar seekBrightness, SeekBar seekDepth, SeekBar seekPosY, SeekBar seekRadius, SeekBar seekSaturation, SingleSelectToggleGroup soundGroup, RectButton clockToggle, SeekBar seekWaveFreq, RectButton statusText, ProgressBar progressBar, RectButton applyButton, ImageView previewImage, View overlay, RectButton colorPicker) {
    this.rootView = rootView;
    this.seekBrightness = seekBrightness;
    this.seekDepth = seekDepth;
    this.seekPosY = seekPosY;
    this.seekRadius = seekRadius;
    this.seekSaturation = seekSaturation;
    this.soundGroup = soundGroup;
    this.clockToggle = clockToggle;
    this.seekWaveFreq = seekWaveFreq;
    this.statusText = statusText;
    this.progressBar = progressBar;
    this.applyButton = applyButton;
    this.previewImage = previewImage;
    this.overlay = overlay;
    this.colorPicker = colorPicker;
  }

  @Override
  public View getRoot() {
    // Returns the stored root itself; the binding creates no views, so the fragment decides where
    // the root goes.
    return rootView;
  }
}
