/*
 * Gives the split editor typed references to the ten views it drives, all found under one
 * CoordinatorLayout root. inflate builds the layout without a parent, then looks each view up by
 * id in a fixed order. The first lookup that returns null stops the chain and raises an exception;
 * otherwise every reference goes to the constructor and the binding is returned. The fields are
 * final, so a binding stays tied to the tree it was built from, and getRoot hands that tree out.
 */
package com.selvivex.belteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.R;
import com.selvivex.belteza.widget.split.SplitView;

/**
 * Views of the Mondrian split editor: the split view over the home screen and a bottom sheet with
 * the split, undo/redo, ratio, back and save controls.
 */
public final class ActivitySplitBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SplitView splitView;

  /**
   * Bottom sheet container, looked up under the id splitSheet rather than sheet.
   */
  @NonNull
  public final LinearLayout sheet;

  @NonNull
  public final ImageView expandButton;

  @NonNull
  public final TextView splitHorizontalButton;

  @NonNull
  public final TextView splitVerticalButton;

  @NonNull
  public final TextView undoButton;

  @NonNull
  public final TextView redoButton;

  @NonNull
  public final SeekBar ratioSeekBar;

  /**
   * Looked up under the id splitBackButton; saveButton below likewise comes from splitSaveButton.
   */
  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView saveButton;

  public ActivitySplitBinding(@NonNull CoordinatorLayout rootView, @NonNull SplitView splitView,
      @NonNull LinearLayout sheet, @NonNull ImageView expandButton,
      @NonNull TextView splitHorizontalButton, @NonNull TextView splitVerticalButton,
      @NonNull TextView undoButton, @NonNull TextView redoButton, @NonNull SeekBar ratioSeekBar,
      @NonNull TextView backButton, @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.splitView = splitView;
    this.sheet = sheet;
    this.expandButton = expandButton;
    this.splitHorizontalButton = splitHorizontalButton;
    this.splitVerticalButton = splitVerticalButton;
    this.undoButton = undoButton;
    this.redoButton = redoButton;
    this.ratioSeekBar = ratioSeekBar;
    this.backButton = backButton;
    this.saveButton = saveButton;
  }

  /** Inflates activity_split; throws NullPointerException naming the first missing view. */
  @NonNull
  public static ActivitySplitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned tree is detached; the caller
    // attaches it, for example through setContentView(binding.getRoot()).
    View rootView = inflater.inflate(R.layout.activity_split, null, false);
    int id;
    // The lookups run in the order of the constructor's arguments, and only the first missing view
    // in this order is reported. For example, with both undoButton and saveButton absent, the
    // message names undoButton.
    missingId: {
      id = R.id.splitView;
      SplitView splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }
      id = R.id.splitSheet;
      LinearLayout sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }
      id = R.id.expandButton;
      ImageView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }
      id = R.id.splitHorizontalButton;
      TextView splitHorizontalButton = ViewBindings.findChildViewById(rootView, id);
      if (splitHorizontalButton == null) {
        break missingId;
      }
      id = R.id.splitVerticalButton;
      TextView splitVerticalButton = ViewBindings.findChildViewById(rootView, id);
      if (splitVerticalButton == null) {
        break missingId;
      }
      id = R.id.undoButton;
      TextView undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }
      id = R.id.redoButton;
      TextView redoButton = ViewBindings.findChildViewById(rootView, id);
      if (redoButton == null) {
        break missingId;
      }
      id = R.id.ratioSeekBar;
      SeekBar ratioSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (ratioSeekBar == null) {
        break missingId;
      }
      id = R.id.splitBackButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.splitSaveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      // The cast assumes the layout root is a CoordinatorLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new ActivitySplitBinding((CoordinatorLayout) rootView, splitView, sheet, expandButton,
          splitHorizontalButton, splitVerticalButton, undoButton, redoButton, ratioSeekBar,
          backButton, saveButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // carries a readable name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
