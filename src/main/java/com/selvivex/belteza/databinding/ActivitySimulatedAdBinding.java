/*
 * Gives the simulated ad screen typed references to its views. inflate builds the view tree, looks
 * up each required child by id in a fixed order, and either returns a filled binding or throws on
 * the first lookup that comes back null. getRoot returns that tree's root for display.
 */
package com.selvivex.belteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.R;

/**
 * Views of the simulated reward ad: the animated background, the countdown text and the close
 * button that appears when the reward is earned.
 */
public final class ActivitySimulatedAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView closeButton;

  public ActivitySimulatedAdBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView,
      @NonNull TextView countdownText, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.countdownText = countdownText;
    this.closeButton = closeButton;
  }

  /** Inflates activity_simulated_ad; throws NullPointerException naming the first missing view. */
  @NonNull
  public static ActivitySimulatedAdBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToRoot is false, so the returned tree is detached; the caller
    // attaches it, for example through setContentView(binding.getRoot()).
    View rootView = inflater.inflate(R.layout.activity_simulated_ad, null, false);
    int id;
    // A failed lookup breaks straight to the throw below while id still holds the id that failed.
    // For example, if only countdownText is absent, id is R.id.countdownText when the break runs.
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }
      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      return new ActivitySimulatedAdBinding((FrameLayout) rootView, backgroundView, countdownText,
          closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
