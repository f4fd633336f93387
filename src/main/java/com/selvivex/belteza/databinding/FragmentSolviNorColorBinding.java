/*
 * Inflates a layout resource and binds three required SeekBars from it, throwing a
 * NullPointerException that names the first missing ID. inflate is the only member here that
 * checks the views; the public constructor stores whatever it is given, and getRoot returns the
 * stored root.
 */
package com.selvivex.belteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSolviNorColorBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SeekBar firstSeekBar;

  public final SeekBar secondSeekBar;

  public final SeekBar thirdSeekBar;

  public FragmentSolviNorColorBinding(LinearLayoutCompat rootView, SeekBar firstSeekBar,
      SeekBar secondSeekBar, SeekBar thirdSeekBar) {
    this.rootView = rootView;
    this.firstSeekBar = firstSeekBar;
    this.secondSeekBar = secondSeekBar;
    this.thirdSeekBar = thirdSeekBar;
  }

  /**
   * Inflates with attachToRoot false, so the caller must add getRoot() to a container itself, and
   * parent, which may be null, only supplies layout parameters. The root is then cast to
   * LinearLayoutCompat, which throws ClassCastException if the layout's root is another type.
   */
  public static FragmentSolviNorColorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(2131558554, parent, false);
    int id;
    missingId: {
      id = 2131361914;
      SeekBar firstSeekBar = ViewBindings.findChildViewById(view, id);
      if (firstSeekBar == null) {
        break missingId;
      }

      id = 2131361915;
      SeekBar secondSeekBar = ViewBindings.findChildViewById(view, id);
      if (secondSeekBar == null) {
        break missingId;
      }

      id = 2131361916;
      SeekBar thirdSeekBar = ViewBindings.findChildViewById(view, id);
      if (thirdSeekBar == null) {
        break missingId;
      }

      return new FragmentSolviNorColorBinding((LinearLayoutCompat) view, firstSeekBar,
          secondSeekBar, thirdSeekBar);
    }
    // Reached only through a break: for example, if the first two SeekBars are found but the third
    // is not, id still holds 2131361916 and its resource name goes into the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
