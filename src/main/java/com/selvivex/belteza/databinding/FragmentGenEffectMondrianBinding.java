package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.RectButton;

/**
 * Views of the gen effect mondrian page that GenEffectMondrianFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentGenEffectMondrianBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final RectButton layoutButton;

  public final View divider1;

  public final RectButton outlineColorView;

  public final SeekBar outlineWidthSeekBar;

  public final RectButton resetButton;

  public FragmentGenEffectMondrianBinding(LinearLayoutCompat rootView, RectButton layoutButton, View divider1, RectButton outlineColorView, SeekBar outlineWidthSeekBar, RectButton resetButton) {
    this.rootView = rootView;
    this.layoutButton = layoutButton;
    this.divider1 = divider1;
    this.outlineColorView = outlineColorView;
    this.outlineWidthSeekBar = outlineWidthSeekBar;
    this.resetButton = resetButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
