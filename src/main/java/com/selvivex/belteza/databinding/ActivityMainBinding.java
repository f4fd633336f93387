package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.selvivex.belteza.widget.CircleCountDownView;

/**
 * Views of the start screen (layout activity_main): the root, the splash-ad container and the
 * countdown shown over the ad.
 */
public final class ActivityMainBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final CircleCountDownView countdownView;

  public final FrameLayout splashLayout;

  public ActivityMainBinding(FrameLayout rootView, CircleCountDownView countdownView,
      FrameLayout splashLayout) {
    this.rootView = rootView;
    this.countdownView = countdownView;
    this.splashLayout = splashLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
