package com.selvivex.belteza.databinding;

import android.view.View;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;

/**
 * Views of the pic mode auto change page that PicModeAutoChangeFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentPicModeAutoChangeBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SingleSelectToggleGroup gpChangeMode;

  public final SingleSelectToggleGroup gpTimeInterval;

  public FragmentPicModeAutoChangeBinding(LinearLayoutCompat rootView, SingleSelectToggleGroup gpChangeMode, SingleSelectToggleGroup gpTimeInterval) {
    this.rootView = rootView;
    this.gpChangeMode = gpChangeMode;
    this.gpTimeInterval = gpTimeInterval;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
