package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.RectButton;

/**
 * Views of the solvi nor dot page that SolviNorDotFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentSolviNorDotBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final RectButton bgColorView;

  public final SeekBar firstSeekBar;

  public final SeekBar secondSeekBar;

  public final View childView;

  public final SeekBar fourthSeekBar;

  public final SeekBar fifthSeekBar;

  public FragmentSolviNorDotBinding(LinearLayoutCompat rootView, RectButton bgColorView, SeekBar firstSeekBar, SeekBar secondSeekBar, View childView, SeekBar fourthSeekBar, SeekBar fifthSeekBar) {
    this.rootView = rootView;
    this.bgColorView = bgColorView;
    this.firstSeekBar = firstSeekBar;
    this.secondSeekBar = secondSeekBar;
    this.childView = childView;
    this.fourthSeekBar = fourthSeekBar;
    this.fifthSeekBar = fifthSeekBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
