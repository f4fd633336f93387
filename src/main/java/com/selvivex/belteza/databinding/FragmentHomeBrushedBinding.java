/*
 * Builds the brushed page's binding by inflating its layout and finding each view by id, where the
 * other bindings here only receive ready views. The constructor keeps five references, while
 * inflate also requires a text view and two label toggles that it checks and then drops. A caller
 * gets the binding from inflate and must attach getRoot to a parent itself.
 */
package com.selvivex.belteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.base.ui.widget.togglebuttongroup.button.LabelToggle;
import com.selvivex.belteza.R;

/**
 * Brushed-effect page shared by the home, lock and picture tabs: brightness, intensity and scale
 * bars and the two-way orientation group (toggle 0x7f0a00a5 is orientation 0, 0x7f0a00a3 is 1).
 */
public final class FragmentHomeBrushedBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SeekBar brightnessSeekBar;

  public final SingleSelectToggleGroup orientationGroup;

  public final SeekBar intensitySeekBar;

  public final SeekBar scaleSeekBar;

  public FragmentHomeBrushedBinding(LinearLayoutCompat rootView, SeekBar brightnessSeekBar,
      SingleSelectToggleGroup orientationGroup, SeekBar intensitySeekBar, SeekBar scaleSeekBar) {
    this.rootView = rootView;
    this.brightnessSeekBar = brightnessSeekBar;
    this.orientationGroup = orientationGroup;
    this.intensitySeekBar = intensitySeekBar;
    this.scaleSeekBar = scaleSeekBar;
  }

  /**
   * Inflates without attaching to parent, then requires every view in layout order; the first one
   * that is absent stops binding.
   */
  public static FragmentHomeBrushedBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // With attachToRoot false the returned view is the layout's own root, not the parent; the
    // parent is used only to build layout parameters for it.
    View view = inflater.inflate(R.layout.fragment_home_brushed, parent, false);
    // Holds the last id tried, so that after the labelled block the code can name the view that
    // was not found.
    int id;
    // Every break leaves this block with id still set to the view that failed; only the return
    // inside it avoids the exception below.
    missingId: {
      id = 2131361952;
      SeekBar brightnessSeekBar = ViewBindings.findChildViewById(view, id);
      if (brightnessSeekBar == null) {
        break missingId;
      }
      id = 2131361953;
      // The text view and the label toggles are looked up only to prove they exist; none of them
      // is stored, yet a missing one still stops binding.
      if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }
      id = 2131361955;
      if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }
      id = 2131361956;
      SingleSelectToggleGroup orientationGroup = ViewBindings.findChildViewById(view, id);
      if (orientationGroup == null) {
        break missingId;
      }
      id = 2131361957;
      if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }
      id = 2131362309;
      SeekBar intensitySeekBar = ViewBindings.findChildViewById(view, id);
      if (intensitySeekBar == null) {
        break missingId;
      }
      id = 2131362650;
      SeekBar scaleSeekBar = ViewBindings.findChildViewById(view, id);
      if (scaleSeekBar == null) {
        break missingId;
      }
      // The root is cast to LinearLayoutCompat, so a layout with a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentHomeBrushedBinding((LinearLayoutCompat) view, brightnessSeekBar,
          orientationGroup, intensitySeekBar, scaleSeekBar);
    }
    // Turns the numeric id into its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
