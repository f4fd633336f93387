package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.RectButton;

/**
 * Views of the dock image page that DockImageFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentDockImageBinding implements ViewBinding {
  public final ImageView previewImage;

  public final LinearLayoutCompat rootView;

  public final RectButton selectButton;

  public FragmentDockImageBinding(ImageView previewImage, LinearLayoutCompat rootView, RectButton selectButton) {
    this.previewImage = previewImage;
    this.rootView = rootView;
    this.selectButton = selectButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
