/*
 * Binds an already inflated layout, whose root must be a LinearLayout, to typed references for
 * nine SeekBars, five SingleSelectToggleGroups, five RectButtons, a TextView, an ImageView, a
 * TabLayout, a ViewPager2 and a divider View. bind checks each required child ID in turn and
 * either returns a fully populated binding or throws a NullPointerException naming the first ID it
 * could not find, so bind never returns a half-filled binding. Several LabelToggles and one
 * FrameLayout are only checked for presence and are not kept. The root view is stored twice, as
 * rootView and as contentLayout.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.base.ui.widget.togglebuttongroup.button.LabelToggle;
import com.google.android.material.tabs.TabLayout;

public final class LayoutDockContentBinding implements ViewBinding {
  /**
   * Same object as contentLayout when built by bind; getRoot returns it.
   */
  public final LinearLayout rootView;

  public final SeekBar firstSeekBar;

  public final SingleSelectToggleGroup firstToggleGroup;

  public final SeekBar secondSeekBar;

  public final SeekBar thirdSeekBar;

  public final SeekBar fourthSeekBar;

  /**
   * The root view itself, not a child found by ID; bind passes the root for both this field and
   * rootView.
   */
  public final LinearLayout contentLayout;

  public final RectButton firstButton;

  public final SingleSelectToggleGroup secondToggleGroup;

  public final SeekBar fifthSeekBar;

  public final SeekBar sixthSeekBar;

  public final SeekBar seventhSeekBar;

  public final SeekBar eighthSeekBar;

  public final SeekBar ninthSeekBar;

  public final SingleSelectToggleGroup thirdToggleGroup;

  public final SingleSelectToggleGroup fourthToggleGroup;

  public final TextView titleText;

  public final RectButton secondButton;

  public final ImageView imageView;

  public final RectButton thirdButton;

  public final SingleSelectToggleGroup fifthToggleGroup;

  public final TabLayout tabLayout;

  public final ViewPager2 pager;

  /**
   * Typed as a plain View, so any view type carrying its ID satisfies bind.
   */
  public final View dividerView;

  public final RectButton fourthButton;

  public final RectButton fifthButton;

  /**
   * Stores each reference as given without null checks, so only bind guarantees that every field
   * is non-null. Argument order must match the fields, because many neighbouring parameters share
   * a type and a swapped pair would still compile.
   */
  public LayoutDockContentBinding(LinearLayout rootView, SeekBar firstSeekBar,
      SingleSelectToggleGroup firstToggleGroup, SeekBar secondSeekBar, SeekBar thirdSeekBar,
      SeekBar fourthSeekBar, LinearLayout contentLayout, RectButton firstButton,
      SingleSelectToggleGroup secondToggleGroup, SeekBar fifthSeekBar, SeekBar sixthSeekBar,
      SeekBar seventhSeekBar, SeekBar eighthSeekBar, SeekBar ninthSeekBar,
      SingleSelectToggleGroup thirdToggleGroup, SingleSelectToggleGroup fourthToggleGroup,
      TextView titleText, RectButton secondButton, ImageView imageView, RectButton thirdButton,
      SingleSelectToggleGroup fifthToggleGroup, TabLayout tabLayout, ViewPager2 pager,
      View dividerView, RectButton fourthButton, RectButton fifthButton) {
    this.rootView = rootView;
    this.firstSeekBar = firstSeekBar;
    this.firstToggleGroup = firstToggleGroup;
    this.secondSeekBar = secondSeekBar;
    this.thirdSeekBar = thirdSeekBar;
    this.fourthSeekBar = fourthSeekBar;
    this.contentLayout = contentLayout;
    this.firstButton = firstButton;
    this.secondToggleGroup = secondToggleGroup;
    this.fifthSeekBar = fifthSeekBar;
    this.sixthSeekBar = sixthSeekBar;
    this.seventhSeekBar = seventhSeekBar;
    this.eighthSeekBar = eighthSeekBar;
    this.ninthSeekBar = ninthSeekBar;
    this.thirdToggleGroup = thirdToggleGroup;
    this.fourthToggleGroup = fourthToggleGroup;
    this.titleText = titleText;
    this.secondButton = secondButton;
    this.imageView = imageView;
    this.thirdButton = thirdButton;
    this.fifthToggleGroup = fifthToggleGroup;
    this.tabLayout = tabLayout;
    this.pager = pager;
    this.dividerView = dividerView;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
  }

  /**
   * Does not inflate: the caller passes the root of an already inflated layout. Required IDs are
   * looked up in ascending order, and the first one that is absent ends the labeled block by
   * break, leaving id set to that missing ID. A view found with the wrong type fails with
   * ClassCastException instead, because each result is cast to its declared type.
   */
  public static LayoutDockContentBinding bind(View view) {
    // Set before every lookup so that, after a break, it holds exactly the ID that was not found.
    int id;
    missingId: {
      id = 2131362120;
      SeekBar firstSeekBar = ViewBindings.findChildViewById(view, id);
      if (firstSeekBar == null) {
        break missingId;
      }

      id = 2131362121;
      SingleSelectToggleGroup firstToggleGroup = ViewBindings.findChildViewById(view, id);
      if (firstToggleGroup == null) {
        break missingId;
      }

      // Toggles that are required by the layout but not kept as fields
      id = 2131362122;
      // Only presence matters here: casting a null result is harmless in Java, and a found view is
      // discarded right away.
      if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }

      id = 2131362123;
      if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }

      id = 2131362124;
      SeekBar secondSeekBar = ViewBindings.findChildViewById(view, id);
      if (secondSeekBar == null) {
        break missingId;
      }

      id = 2131362125;
      SeekBar thirdSeekBar = ViewBindings.findChildViewById(view, id);
      if (thirdSeekBar == null) {
        break missingId;
      }

      id = 2131362130;
      SeekBar fourthSeekBar = ViewBindings.findChildViewById(view, id);
      if (fourthSeekBar == null) {
        break missingId;
      }

      // The root itself serves as contentLayout with no lookup, so this step cannot break out; a
      // root that is not a LinearLayout throws ClassCastException here, after seven earlier
      // lookups have already succeeded.
      LinearLayout contentLayout = (LinearLayout) view;

      // A FrameLayout that must exist but is not stored; removing it from the layout makes bind
      // throw even though no field uses it.
      id = 2131362133;
      if ((FrameLayout) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }

      id = 2131362135;
      RectButton firstButton = ViewBindings.findChildViewById(view, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362139;
      SingleSelectToggleGroup secondToggleGroup = ViewBindings.findChildViewById(view, id);
      if (secondToggleGroup == null) {
        break missingId;
      }

      // Presence-only checks like the earlier LabelToggles; removing any of them from the layout
      // makes bind fail.
      id = 2131362147;
      if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }

      id = 2131362148;
      if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }

      id = 2131362149;
      SeekBar fifthSeekBar = ViewBindings.findChildViewById(view, id);
      if (fifthSeekBar == null) {
        break missingId;
      }

      id = 2131362150;
      SeekBar sixthSeekBar = ViewBindings.findChildViewById(view, id);
      if (sixthSeekBar == null) {
        break missingId;
      }

      id = 2131362151;
      SeekBar seventhSeekBar = ViewBindings.findChildViewById(view, id);
      if (seventhSeekBar == null) {
        break missingId;
      }

      id = 2131362152;
      SeekBar eighthSeekBar = ViewBindings.findChildViewById(view, id);
      if (eighthSeekBar == null) {
        break missingId;
      }

      id = 2131362153;
      SeekBar ninthSeekBar = ViewBindings.findChildViewById(view, id);
      if (ninthSeekBar == null) {
        break missingId;
      }

      id = 2131362155;
      SingleSelectToggleGroup thirdToggleGroup = ViewBindings.findChildViewById(view, id);
      if (thirdToggleGroup == null) {
        break missingId;
      }

      id = 2131362156;
      if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }

      id = 2131362157;
      if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }

      id = 2131362159;
      SingleSelectToggleGroup fourthToggleGroup = ViewBindings.findChildViewById(view, id);
      if (fourthToggleGroup == null) {
        break missingId;
      }

      id = 2131362160;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362161;
      if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }

      id = 2131362162;
      if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }

      id = 2131362163;
      RectButton secondButton = ViewBindings.findChildViewById(view, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362164;
      ImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362166;
      RectButton thirdButton = ViewBindings.findChildViewById(view, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = 2131362167;
      SingleSelectToggleGroup fifthToggleGroup = ViewBindings.findChildViewById(view, id);
      if (fifthToggleGroup == null) {
        break missingId;
      }

      id = 2131362168;
      if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }

      id = 2131362169;
      if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }

      id = 2131362170;
      TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131362172;
      ViewPager2 pager = ViewBindings.findChildViewById(view, id);
      if (pager == null) {
        break missingId;
      }

      id = 2131362270;
      View dividerView = ViewBindings.findChildViewById(view, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131362293;
      RectButton fourthButton = ViewBindings.findChildViewById(view, id);
      if (fourthButton == null) {
        break missingId;
      }

      // The last lookup; only when it succeeds does control reach the constructor call below.
      id = 2131362564;
      RectButton fifthButton = ViewBindings.findChildViewById(view, id);
      if (fifthButton == null) {
        break missingId;
      }

      // contentLayout is passed twice, as the root and as the contentLayout argument, so both
      // fields refer to the same view.
      return new LayoutDockContentBinding(contentLayout, firstSeekBar, firstToggleGroup,
          secondSeekBar, thirdSeekBar, fourthSeekBar, contentLayout, firstButton,
          secondToggleGroup, fifthSeekBar, sixthSeekBar, seventhSeekBar, eighthSeekBar,
          ninthSeekBar, thirdToggleGroup, fourthToggleGroup, titleText, secondButton, imageView,
          thirdButton, fifthToggleGroup, tabLayout, pager, dividerView, fourthButton,
          fifthButton);
    }
    // Reached only after a break. For example, if everything up to secondButton is found but
    // imageView is missing, id is 2131362164 when the block ends, and its resource name becomes
    // the exception message.
    String missingId = view.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it; no binding object
    // is created on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
