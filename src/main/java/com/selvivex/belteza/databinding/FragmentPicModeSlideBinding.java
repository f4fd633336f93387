/*
 * Holds a LinearLayoutCompat root and a SingleSelectToggleGroup, both passed in by the caller and
 * stored without null checks; getRoot returns the root, while the public toggleGroup field gives
 * direct access to the group.
 */
package com.selvivex.belteza.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;

public final class FragmentPicModeSlideBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SingleSelectToggleGroup toggleGroup;

  public FragmentPicModeSlideBinding(LinearLayoutCompat rootView, SingleSelectToggleGroup toggleGroup) {
    this.rootView = rootView;
    this.toggleGroup = toggleGroup;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
