/*
 * Holds the eight view references of the home dot page as public final fields: a background mode
 * group, a colour button, four seek bars, a plain view and the root. Fields are set once by the
 * constructor and getRoot returns the root.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;

/**
 * Views of the home dot page that HomeDotFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentHomeDotBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SingleSelectToggleGroup bgModeGroup;

  public final RectButton bgColorButton;

  public final SeekBar shadowSeekBar;

  public final SeekBar spaceSeekBar;

  /**
   * Typed as plain View, so only View-level methods are available on it without a cast.
   */
  public final View domainView;

  public final SeekBar saturationSeekBar;

  public final SeekBar sizeSeekBar;

  /**
   * Shadow and space bars are adjacent, and so are saturation and size, so swapping either pair
   * compiles and attaches listeners to the wrong bar.
   */
  public FragmentHomeDotBinding(LinearLayoutCompat rootView, SingleSelectToggleGroup bgModeGroup, RectButton bgColorButton, SeekBar shadowSeekBar, SeekBar spaceSeekBar, View domainView, SeekBar saturationSeekBar, SeekBar sizeSeekBar) {
    this.rootView = rootView;
    this.bgModeGroup = bgModeGroup;
    this.bgColorButton = bgColorButton;
    this.shadowSeekBar = shadowSeekBar;
    this.spaceSeekBar = spaceSeekBar;
    this.domainView = domainView;
    this.saturationSeekBar = saturationSeekBar;
    this.sizeSeekBar = sizeSeekBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
