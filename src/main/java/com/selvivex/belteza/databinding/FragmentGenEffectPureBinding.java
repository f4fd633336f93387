/*
 * Keeps ten view references for the gen effect pure page as public final fields: four seek bars,
 * three buttons, two check views and the root layout. The constructor assigns each field once and
 * getRoot hands back the root, so the binding holds the views but never changes them.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.RectButton;

/**
 * Views of the gen effect pure page that GenEffectPureFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentGenEffectPureBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SeekBar blackSeekBar;

  /**
   * The two check views are plain View, so only View-level methods apply to them without a cast.
   */
  public final View color1Check;

  public final View color2Check;

  public final RectButton color1Button;

  public final RectButton color2Button;

  public final RectButton colorView;

  public final SeekBar cyanSeekBar;

  public final SeekBar redSeekBar;

  public final SeekBar yellowSeekBar;

  /**
   * Neighbouring parameters share types (two Views, three RectButtons, then three SeekBars), so
   * the compiler cannot catch two swapped arguments.
   */
  public FragmentGenEffectPureBinding(LinearLayoutCompat rootView, SeekBar blackSeekBar, View color1Check, View color2Check, RectButton color1Button, RectButton color2Button, RectButton colorView, SeekBar cyanSeekBar, SeekBar redSeekBar, SeekBar yellowSeekBar) {
    this.rootView = rootView;
    this.blackSeekBar = blackSeekBar;
    this.color1Check = color1Check;
    this.color2Check = color2Check;
    this.color1Button = color1Button;
    this.color2Button = color2Button;
    this.colorView = colorView;
    this.cyanSeekBar = cyanSeekBar;
    this.redSeekBar = redSeekBar;
    this.yellowSeekBar = yellowSeekBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
