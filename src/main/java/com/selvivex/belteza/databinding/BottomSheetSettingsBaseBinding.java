/*
 * Gathers references to a layout's child views, rooted at a NestedScrollView, into public final
 * fields that the constructor sets once. Callers read the toggle groups, tab layouts, view pagers,
 * lists, buttons and text views directly, and getRoot hands the scroll view to whoever attaches
 * the layout. Nothing here inflates or looks up views, so the caller must supply every reference.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.google.android.material.tabs.TabLayout;

public final class BottomSheetSettingsBaseBinding implements ViewBinding {
  /**
   * Top of the hierarchy and the value getRoot returns, so this is the view a caller attaches, not
   * linearLayout or contentLayout.
   */
  public final NestedScrollView rootView;

  public final LinearLayout linearLayout;

  public final CardView cardView;

  public final LinearLayoutCompat contentLayout;

  /**
   * recyclerViewOne and recyclerViewTwo are plain references; nothing here sets adapters or layout
   * managers, so the caller must do so before they show content.
   */
  public final RecyclerView recyclerViewOne;

  public final RecyclerView recyclerViewTwo;

  public final RectButton rectButtonOne;

  public final RectButton rectButtonTwo;

  public final SingleSelectToggleGroup toggleGroupFive;

  public final SingleSelectToggleGroup toggleGroupFour;

  public final SingleSelectToggleGroup toggleGroupOne;

  public final SingleSelectToggleGroup toggleGroupSeven;

  public final SingleSelectToggleGroup toggleGroupSix;

  public final SingleSelectToggleGroup toggleGroupThree;

  public final SingleSelectToggleGroup toggleGroupTwo;

  public final TabLayout tabLayoutFour;

  public final TabLayout tabLayoutOne;

  public final TabLayout tabLayoutThree;

  public final TabLayout tabLayoutTwo;

  public final TextView textViewEight;

  public final TextView textViewFive;

  public final TextView textViewFour;

  public final TextView textViewOne;

  public final TextView textViewSeven;

  public final TextView textViewSix;

  public final TextView textViewThree;

  public final TextView textViewTwo;

  public final TextView titleText;

  public final View view;

  public final ViewPager2 viewPagerFour;

  public final ViewPager2 viewPagerOne;

  public final ViewPager2 viewPagerThree;

  public final ViewPager2 viewPagerTwo;

  /**
   * The parameter order differs from the field order, and many parameters share a type: seven
   * toggle groups, nine text views counting titleText, four tab layouts, four view pagers, two
   * recycler views and two rect buttons. Swapping two arguments of the same type still compiles,
   * so match each argument to its parameter name when calling.
   */
  public BottomSheetSettingsBaseBinding(NestedScrollView rootView,
      SingleSelectToggleGroup toggleGroupOne, SingleSelectToggleGroup toggleGroupTwo,
      SingleSelectToggleGroup toggleGroupThree, LinearLayoutCompat contentLayout,
      TabLayout tabLayoutOne, ViewPager2 viewPagerOne,
      SingleSelectToggleGroup toggleGroupFour, RectButton rectButtonOne, View view,
      TabLayout tabLayoutTwo, ViewPager2 viewPagerTwo,
      SingleSelectToggleGroup toggleGroupFive, TextView textViewOne,
      RectButton rectButtonTwo, CardView cardView, TabLayout tabLayoutThree,
      ViewPager2 viewPagerThree, RecyclerView recyclerViewOne,
      RecyclerView recyclerViewTwo, LinearLayout linearLayout, TextView textViewTwo,
      TabLayout tabLayoutFour, ViewPager2 viewPagerFour, TextView textViewThree,
      TextView textViewFour, TextView textViewFive, TextView textViewSix,
      TextView textViewSeven, SingleSelectToggleGroup toggleGroupSix,
      TextView textViewEight, TextView titleText,
      SingleSelectToggleGroup toggleGroupSeven) {
    // Each assignment copies one argument into the field of the same name without any null check,
    // so a null view only shows up when that field is used.
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.recyclerViewOne = recyclerViewOne;
    this.recyclerViewTwo = recyclerViewTwo;
    this.rectButtonOne = rectButtonOne;
    this.rectButtonTwo = rectButtonTwo;
    this.toggleGroupFive = toggleGroupFive;
    this.toggleGroupFour = toggleGroupFour;
    this.toggleGroupOne = toggleGroupOne;
    this.toggleGroupSeven = toggleGroupSeven;
    this.toggleGroupSix = toggleGroupSix;
    this.toggleGroupThree = toggleGroupThree;
    this.toggleGroupTwo = toggleGroupTwo;
    this.tabLayoutFour = tabLayoutFour;
    this.tabLayoutOne = tabLayoutOne;
    this.tabLayoutThree = tabLayoutThree;
    this.tabLayoutTwo = tabLayoutTwo;
    this.textViewEight = textViewEight;
    this.textViewFive = textViewFive;
    this.textViewFour = textViewFour;
    this.textViewOne = textViewOne;
    this.textViewSeven = textViewSeven;
    this.textViewSix = textViewSix;
    this.textViewThree = textViewThree;
    this.textViewTwo = textViewTwo;
    this.titleText = titleText;
    this.view = view;
    this.viewPagerFour = viewPagerFour;
    this.viewPagerOne = viewPagerOne;
    this.viewPagerThree = viewPagerThree;
    this.viewPagerTwo = viewPagerTwo;
  }

  @Override
  public View getRoot() {
    // Returns the NestedScrollView given as the first constructor argument.
    return rootView;
  }
}
