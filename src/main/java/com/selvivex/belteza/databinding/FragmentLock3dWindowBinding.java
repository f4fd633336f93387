/*
 * Holds the fifteen view references of the lock 3D window page: six seek bars, a sound toggle
 * group, four buttons, a progress bar, a preview image, a hint view and the root. The constructor
 * stores each once in a public final field. The root is a platform LinearLayout, which getRoot
 * returns as a View.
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
 * Views of the lock 3d window page that LockGen3DWindowFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentLock3dWindowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final SeekBar brightnessBar;

  public final SeekBar depthBar;

  public final SeekBar posYBar;

  public final SeekBar radiusBar;

  public final SeekBar saturationBar;

  public final SingleSelectToggleGroup soundGroup;

  public final RectButton clockButton;

  public final SeekBar waveFreqBar;

  public final RectButton downloadButton;

  /**
   * SeekBar is a subclass of ProgressBar, so a seek bar passed in this position also compiles;
   * only the argument order keeps the right view here.
   */
  public final ProgressBar progressBar;

  public final RectButton actionButton;

  public final ImageView previewImage;

  public final View downloadHint;

  public final RectButton colorButton;

  /**
   * The first five seek bar parameters and the buttons are interleaved with other types, so
   * argument order must follow this signature exactly; same-typed neighbours such as brightnessBar
   * and depthBar swap silently.
   */
  public FragmentLock3dWindowBinding(LinearLayout rootView, SeekBar brightnessBar, SeekBar depthBar, SeekBar posYBar, SeekBar radiusBar, SeekBar saturationBar, SingleSelectToggleGroup soundGroup, RectButton clockButton, SeekBar waveFreqBar, RectButton downloadButton, ProgressBar progressBar, RectButton actionButton, ImageView previewImage, View downloadHint, RectButton colorButton) {
    this.rootView = rootView;
    this.brightnessBar = brightnessBar;
    this.depthBar = depthBar;
    this.posYBar = posYBar;
    this.radiusBar = radiusBar;
    this.saturationBar = saturationBar;
    this.soundGroup = soundGroup;
    this.clockButton = clockButton;
    this.waveFreqBar = waveFreqBar;
    this.downloadButton = downloadButton;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.previewImage = previewImage;
    this.downloadHint = downloadHint;
    this.colorButton = colorButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
