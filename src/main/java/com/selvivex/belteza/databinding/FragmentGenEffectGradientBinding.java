package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.RectButton;

/**
 * Views of the gen effect gradient page that GenEffectGradientFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentGenEffectGradientBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SeekBar angleSeekBar;

  public final RectButton color1Button;

  public final RectButton color2Button;

  public final View divider1;

  public final View divider2;

  public final SeekBar posYSeekBar;

  public FragmentGenEffectGradientBinding(LinearLayoutCompat rootView, SeekBar angleSeekBar, RectButton color1Button, RectButton color2Button, View divider1, View divider2, SeekBar posYSeekBar) {
    this.rootView = rootView;
    this.angleSeekBar = angleSeekBar;
    this.color1Button = color1Button;
    this.color2Button = color2Button;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.posYSeekBar = posYSeekBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
