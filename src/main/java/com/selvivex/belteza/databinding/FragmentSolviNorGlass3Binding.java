package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;

/**
 * Views of the solvi nor glass 3 page that SolviNorGlass3Fragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentSolviNorGlass3Binding implements ViewBinding {
  public final SeekBar firstSeekBar;

  public final SeekBar secondSeekBar;

  public final LinearLayoutCompat rootView;

  public final SingleSelectToggleGroup typeGroup;

  public FragmentSolviNorGlass3Binding(SeekBar firstSeekBar, SeekBar secondSeekBar, LinearLayoutCompat rootView, SingleSelectToggleGroup typeGroup) {
    this.firstSeekBar = firstSeekBar;
    this.secondSeekBar = secondSeekBar;
    this.rootView = rootView;
    this.typeGroup = typeGroup;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
