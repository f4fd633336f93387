/*
 * Groups a root layout, two text buttons and a log text view so callers reach them by field
 * instead of by id lookup. The class does no inflation or lookup itself.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the debug log screen: two action buttons and the log text. DebugLogActivity.inflateBinding
 * builds this.
 */
public final class ActivityDebugLogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView firstButton;

  @NonNull
  public final TextView secondButton;

  @NonNull
  public final TextView logText;

  public ActivityDebugLogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView firstButton, @NonNull TextView secondButton, @NonNull TextView logText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.logText = logText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same layout object that was passed to the constructor.
    return rootView;
  }
}
