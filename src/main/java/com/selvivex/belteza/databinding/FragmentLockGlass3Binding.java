package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;

/**
 * Views of the lock glass 3 page that LockGlass3Fragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentLockGlass3Binding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SingleSelectToggleGroup typeGroup;

  public final SeekBar intensityBar;

  public FragmentLockGlass3Binding(LinearLayoutCompat rootView, SingleSelectToggleGroup typeGroup, SeekBar intensityBar) {
    this.rootView = rootView;
    this.typeGroup = typeGroup;
    this.intensityBar = intensityBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
