/*
 * Inflates the "more" layout, looks up its sixteen required child views by id and bundles them
 * with the root so screen code reads fields instead of calling findViewById. The lookups run in a
 * fixed order inside one labelled block. The first miss stops the rest and inflate throws;
 * otherwise it returns a binding with every field filled. Instances hold plain references and keep
 * no other state.
 */
package com.selvivex.belteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.belteza.R;

/**
 * Views of the "more" screen: update check, contact copies, feedback, links to the log, terms,
 * privacy and social pages, the launcher-wallpaper toggle, the info text and its bottom sheet.
 */
public final class ActivityMoreBinding implements ViewBinding {
  /**
   * Top of the inflated layout; inflate casts the root to this type, so the layout must start with
   * a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView checkUpdateButton;

  @NonNull
  public final TextView copyIdButton;

  @NonNull
  public final TextView copyHandleButton;

  @NonNull
  public final TextView feedbackButton;

  @NonNull
  public final TextView sheetButton;

  @NonNull
  public final TextView debugLogButton;

  @NonNull
  public final TextView termsButton;

  @NonNull
  public final TextView bilibiliButton;

  @NonNull
  public final TextView xiaohongshuButton;

  @NonNull
  public final TextView douyinButton;

  @NonNull
  public final TextView kuaishouButton;

  @NonNull
  public final TextView privacyButton;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView infoText;

  /**
   * Toggle group from the shared widget library; like every field here it is found by id, and
   * inflate fails if the layout lacks it.
   */
  @NonNull
  public final SingleSelectToggleGroup launcherToggleGroup;

  /**
   * A plain LinearLayout; this class adds no sheet behaviour, which must come from the layout or
   * the screen code.
   */
  @NonNull
  public final LinearLayout sheet;

  /**
   * The seventeen parameters map one to one onto the fields. All are TextView except the root, the
   * toggle group and sheet, so swapping two TextView arguments compiles without any warning.
   */
  public ActivityMoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView checkUpdateButton,
      @NonNull TextView copyIdButton,
      @NonNull TextView copyHandleButton,
      @NonNull TextView feedbackButton,
      @NonNull TextView sheetButton,
      @NonNull TextView debugLogButton,
      @NonNull TextView termsButton,
      @NonNull TextView bilibiliButton,
      @NonNull TextView xiaohongshuButton,
      @NonNull TextView douyinButton,
      @NonNull TextView kuaishouButton,
      @NonNull TextView privacyButton,
      @NonNull TextView backButton,
      @NonNull TextView infoText,
      @NonNull SingleSelectToggleGroup launcherToggleGroup,
      @NonNull LinearLayout sheet) {
    this.rootView = rootView;
    this.checkUpdateButton = checkUpdateButton;
    this.copyIdButton = copyIdButton;
    this.copyHandleButton = copyHandleButton;
    this.feedbackButton = feedbackButton;
    this.sheetButton = sheetButton;
    this.debugLogButton = debugLogButton;
    this.termsButton = termsButton;
    this.bilibiliButton = bilibiliButton;
    this.xiaohongshuButton = xiaohongshuButton;
    this.douyinButton = douyinButton;
    this.kuaishouButton = kuaishouButton;
    this.privacyButton = privacyButton;
    this.backButton = backButton;
    this.infoText = infoText;
    this.launcherToggleGroup = launcherToggleGroup;
    this.sheet = sheet;
  }

  /** Inflates activity_more; throws NullPointerException naming the first missing view. */
  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so no container applies layout params to its top
    // element until the caller attaches it.
    View rootView = inflater.inflate(R.layout.activity_more, null, false);
    // Declared outside the block so its last value survives the break and names the view that was
    // missing.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are missing; for example,
      // with both infoText and sheet absent, the error names infoText.
      id = R.id.checkUpdateButton;
      TextView checkUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateButton == null) {
        break missingId;
      }
      id = R.id.copyIdButton;
      TextView copyIdButton = ViewBindings.findChildViewById(rootView, id);
      if (copyIdButton == null) {
        break missingId;
      }
      id = R.id.copyHandleButton;
      TextView copyHandleButton = ViewBindings.findChildViewById(rootView, id);
      if (copyHandleButton == null) {
        break missingId;
      }
      id = R.id.feedbackButton;
      TextView feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }
      id = R.id.sheetButton;
      TextView sheetButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetButton == null) {
        break missingId;
      }
      id = R.id.debugLogButton;
      TextView debugLogButton = ViewBindings.findChildViewById(rootView, id);
      if (debugLogButton == null) {
        break missingId;
      }
      id = R.id.termsButton;
      TextView termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }
      id = R.id.bilibiliButton;
      TextView bilibiliButton = ViewBindings.findChildViewById(rootView, id);
      if (bilibiliButton == null) {
        break missingId;
      }
      id = R.id.xiaohongshuButton;
      TextView xiaohongshuButton = ViewBindings.findChildViewById(rootView, id);
      if (xiaohongshuButton == null) {
        break missingId;
      }
      id = R.id.douyinButton;
      TextView douyinButton = ViewBindings.findChildViewById(rootView, id);
      if (douyinButton == null) {
        break missingId;
      }
      id = R.id.kuaishouButton;
      TextView kuaishouButton = ViewBindings.findChildViewById(rootView, id);
      if (kuaishouButton == null) {
        break missingId;
      }
      id = R.id.privacyButton;
      TextView privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }
      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }
      id = R.id.launcherToggleGroup;
      // The generic findChildViewById infers its target type, so a view with this id but another
      // class fails here with ClassCastException rather than the NullPointerException below.
      SingleSelectToggleGroup launcherToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (launcherToggleGroup == null) {
        break missingId;
      }
      id = R.id.sheet;
      LinearLayout sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }
      // Reached only when all sixteen lookups succeeded.
      return new ActivityMoreBinding((CoordinatorLayout) rootView, checkUpdateButton, copyIdButton, copyHandleButton, feedbackButton, sheetButton, debugLogButton, termsButton, bilibiliButton, xiaohongshuButton, douyinButton, kuaishouButton, privacyButton, backButton, infoText, launcherToggleGroup, sheet);
    }
    // getResourceName gives the package-qualified form package:id/name, so the message shows the
    // id's name instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same CoordinatorLayout that was passed to the constructor.
    return rootView;
  }
}
