package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;

/**
 * Views of the dock glass 3 page that DockGlass3Fragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentDockGlass3Binding implements ViewBinding {
  public final SeekBar intensitySeekBar;

  public final SeekBar scaleSeekBar;

  public final LinearLayoutCompat rootView;

  public final SingleSelectToggleGroup typeGroup;

  public FragmentDockGlass3Binding(SeekBar intensitySeekBar, SeekBar scaleSeekBar, LinearLayoutCompat rootView, SingleSelectToggleGroup typeGroup) {
    this.intensitySeekBar = intensitySeekBar;
    this.scaleSeekBar = scaleSeekBar;
    this.rootView = rootView;
    this.typeGroup = typeGroup;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
