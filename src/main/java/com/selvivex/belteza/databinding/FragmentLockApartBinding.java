package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.RectButton;

/**
 * Views of the lock apart page that LockApartFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentLockApartBinding implements ViewBinding {
  public final ImageView imageView;

  public final LinearLayoutCompat rootView;

  public final RectButton button;

  public FragmentLockApartBinding(ImageView imageView, LinearLayoutCompat rootView, RectButton button) {
    this.imageView = imageView;
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
