package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;

/**
 * Views of the home glass 3 page that HomeGlass3Fragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentHomeGlass3Binding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SingleSelectToggleGroup typeGroup;

  public final SeekBar intensitySeekBar;

  public FragmentHomeGlass3Binding(LinearLayoutCompat rootView, SingleSelectToggleGroup typeGroup, SeekBar intensitySeekBar) {
    this.rootView = rootView;
    this.typeGroup = typeGroup;
    this.intensitySeekBar = intensitySeekBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
