/*
 * Keeps a FrameLayout root and a CircleCountDownView, both handed in by the constructor; getRoot
 * returns the frame so callers can attach the whole layout.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.selvivex.belteza.widget.CircleCountDownView;

public final class ActivityScreenshotBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final CircleCountDownView countDownView;

  public ActivityScreenshotBinding(FrameLayout rootView,
      CircleCountDownView countDownView) {
    this.rootView = rootView;
    this.countDownView = countDownView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
