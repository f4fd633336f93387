package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;

/**
 * Views of the solvi nor blur page that SolviNorBlurFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentSolviNorBlurBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SingleSelectToggleGroup directionGroup;

  public final SeekBar seekBar;

  public FragmentSolviNorBlurBinding(LinearLayoutCompat rootView, SingleSelectToggleGroup directionGroup, SeekBar seekBar) {
    this.rootView = rootView;
    this.directionGroup = directionGroup;
    this.seekBar = seekBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
