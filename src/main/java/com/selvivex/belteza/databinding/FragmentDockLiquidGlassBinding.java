/*
 * Collects the eight view references of the dock liquid glass page behind the ViewBinding
 * interface. The constructor stores each one in a public final field that readers use directly,
 * and getRoot returns the root layout. Nothing here inflates or looks up views, so whoever builds
 * the binding must supply every one.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;

/**
 * Views of the dock liquid glass page that DockLiquidGlassFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentDockLiquidGlassBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SeekBar blurSeekBar;

  public final SingleSelectToggleGroup liquidGlassColorMode;

  public final SingleSelectToggleGroup liquidGlassBlurMode;

  public final SeekBar liquidGlassSaturation;

  /**
   * Typed as plain View rather than a widget, so callers reach only View methods, such as
   * visibility, without a cast.
   */
  public final View colorDisabledMask;

  public final SeekBar liquidGlassDistortIntensity;

  public final RectButton glassColorView;

  /**
   * Arguments are stored exactly as passed with no null check, so a null shows up only later, when
   * a reader dereferences that field.
   */
  public FragmentDockLiquidGlassBinding(LinearLayoutCompat rootView, SeekBar blurSeekBar, SingleSelectToggleGroup liquidGlassColorMode, SingleSelectToggleGroup liquidGlassBlurMode, SeekBar liquidGlassSaturation, View colorDisabledMask, SeekBar liquidGlassDistortIntensity, RectButton glassColorView) {
    this.rootView = rootView;
    this.blurSeekBar = blurSeekBar;
    this.liquidGlassColorMode = liquidGlassColorMode;
    this.liquidGlassBlurMode = liquidGlassBlurMode;
    this.liquidGlassSaturation = liquidGlassSaturation;
    this.colorDisabledMask = colorDisabledMask;
    this.liquidGlassDistortIntensity = liquidGlassDistortIntensity;
    this.glassColorView = glassColorView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
