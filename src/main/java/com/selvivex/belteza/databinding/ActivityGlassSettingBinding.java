/*
 * Inflates the glass settings layout and checks that its two buttons and its fragment frame exist,
 * then packs them with the root. The static inflate either returns a binding with every field
 * found or throws, so it never hands back a binding with a null field.
 */
package com.selvivex.belteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.belteza.R;

/**
 * Views of the glass settings screen: back-to-editor and close buttons and the frame that holds the
 * GlassSettingFragment.
 */
public final class ActivityGlassSettingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RectButton firstButton;

  @NonNull
  public final RectButton secondButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivityGlassSettingBinding(@NonNull FrameLayout rootView, @NonNull RectButton firstButton,
      @NonNull RectButton secondButton, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.fragmentContainer = fragmentContainer;
  }

  /** Inflates activity_glass_setting; throws NullPointerException naming the first missing view. */
  @NonNull
  public static ActivityGlassSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is attached to nothing; the caller must attach it,
    // for example as the activity content.
    View rootView = inflater.inflate(R.layout.activity_glass_setting, null, false);
    int id;
    // The labelled block lets a failed lookup jump past the return while id still holds the
    // missing view's id, for example glassFragmentContainer when only the frame is absent.
    missingId: {
      id = R.id.firstButton;
      RectButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }
      id = R.id.secondButton;
      RectButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }
      id = R.id.glassFragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      // The root is cast to FrameLayout, so the layout's top element must be a FrameLayout or this
      // throws ClassCastException.
      return new ActivityGlassSettingBinding((FrameLayout) rootView, firstButton, secondButton,
          fragmentContainer);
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
