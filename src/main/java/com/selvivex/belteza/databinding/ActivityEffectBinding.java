/*
 * Inflates one layout resource and resolves its views into a tree of typed binding objects: a main
 * area, an image view, two picture sheets and a settings sheet whose four content panes each get
 * their own binding. Only the static inflate method does any work. It looks up each view by
 * resource id beneath its enclosing container, in a fixed order inside a single labeled block, and
 * builds each nested binding as soon as that container's views are found. The first lookup that
 * returns null abandons everything built so far, and inflate throws with the resource name of that
 * id. The resulting object only holds final references and hands back the root frame through
 * getRoot.
 */
package com.selvivex.belteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selvivex.base.render.surface.BaseGLSurfaceView;
import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.TWPLoading;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.base.ui.widget.togglebuttongroup.button.LabelToggle;
import com.selvivex.belteza.render.textureview.GLESTextureView;
import com.selvivex.belteza.widget.CustomFramelayout;
import com.selvivex.belteza.widget.CustomNestedScrollView;
import com.selvivex.belteza.widget.CustomRecyclerView;
import com.selvivex.belteza.widget.CustomSwipeRefreshLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * Immutable holder for the resolved views. When an instance comes from inflate, every lookup has
 * already succeeded before the constructor runs, so none of its fields are null on that path.
 */
public final class ActivityEffectBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy. inflate casts the inflated root to FrameLayout, so the layout's
   * root element must be a FrameLayout or a subclass, or a ClassCastException escapes inflate.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Binding for the main area, assembled from eleven constructor arguments in which the included
   * layout's root appears twice.
   */
  @NonNull
  public final LayoutMainBinding layoutMain;

  /**
   * Found by searching from the root view rather than from inside one of the sheet containers.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Binding for the first picture sheet, whose root must be a LinearLayoutCompat for the cast in
   * inflate to succeed.
   */
  @NonNull
  public final BottomSheetOnlinePicBinding onlinePicSheet;

  /**
   * Binding for the second picture sheet, whose root is cast to FrameLayout during inflate.
   */
  @NonNull
  public final BottomSheetOnlinePicViewBinding onlinePicViewSheet;

  /**
   * Binding for the settings sheet, which in turn holds the four content-pane bindings built
   * before it.
   */
  @NonNull
  public final BottomSheetSettingsBinding settingsSheet;

  public ActivityEffectBinding(@NonNull FrameLayout rootView, @NonNull LayoutMainBinding layoutMain,
      @NonNull ImageView imageView, @NonNull BottomSheetOnlinePicBinding onlinePicSheet,
      @NonNull BottomSheetOnlinePicViewBinding onlinePicViewSheet,
      @NonNull BottomSheetSettingsBinding settingsSheet) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.imageView = imageView;
    this.onlinePicSheet = onlinePicSheet;
    this.onlinePicViewSheet = onlinePicViewSheet;
    this.settingsSheet = settingsSheet;
  }

  /**
   * Builds the whole binding in one pass and returns it, or throws NullPointerException naming the
   * first required view it could not find. Lookups that succeeded before that point are discarded
   * along with the inflated tree.
   */
  @NonNull
  public static ActivityEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root is returned unattached and its layout_
    // attributes are not resolved against any parent. The caller has to attach getRoot itself.
    View rootView = inflater.inflate(2131558431, null, false);
    // Holds the id currently being searched. When a lookup fails and the block is left, it still
    // holds the failing id, which the error message after the block reports.
    int id;
    // Every break jumps past the whole block to the throw below it. The return at the end of the
    // block is the only normal exit. The local String declared after the block may reuse this name
    // because Java keeps labels in a separate namespace.
    missingId: {
      // Main layout
      id = 2131362330;
      // findChildViewById searches the descendants of the given view and yields null when none
      // carries the id. That null is what triggers each break.
      View layout_main = ViewBindings.findChildViewById(rootView, id);
      if (layout_main == null) {
        break missingId;
      }
      id = 2131362090;
      // From here on the search starts at layout_main, so these ids only need to be unique inside
      // that included layout, not across the whole screen.
      MaterialCardView mainCard = ViewBindings.findChildViewById(layout_main, id);
      if (mainCard == null) {
        break missingId;
      }
      id = 2131362199;
      LinearLayoutCompat mainHeader = ViewBindings.findChildViewById(layout_main, id);
      if (mainHeader == null) {
        break missingId;
      }
      id = 2131362287;
      TextView mainTitle = ViewBindings.findChildViewById(layout_main, id);
      if (mainTitle == null) {
        break missingId;
      }
      id = 2131362378;
      TextView mainSubtitle = ViewBindings.findChildViewById(layout_main, id);
      if (mainSubtitle == null) {
        break missingId;
      }
      id = 2131362617;
      BaseGLSurfaceView mainSurfaceView = ViewBindings.findChildViewById(layout_main, id);
      if (mainSurfaceView == null) {
        break missingId;
      }
      id = 2131362653;
      LinearLayoutCompat mainButtonBar = ViewBindings.findChildViewById(layout_main, id);
      if (mainButtonBar == null) {
        break missingId;
      }
      id = 2131362674;
      RectButton mainLeftButton = ViewBindings.findChildViewById(layout_main, id);
      if (mainLeftButton == null) {
        break missingId;
      }
      // The cast happens only after the null check above has passed. If the included layout's root
      // is not a LinearLayoutCompat, a ClassCastException is thrown instead of the
      // NullPointerException used for missing views.
      LinearLayoutCompat mainRoot = (LinearLayoutCompat) layout_main;

      id = 2131362727;
      RectButton mainRightButton = ViewBindings.findChildViewById(layout_main, id);
      if (mainRightButton == null) {
        break missingId;
      }
      id = 2131362739;
      TextView mainInfoText = ViewBindings.findChildViewById(layout_main, id);
      if (mainInfoText == null) {
        break missingId;
      }
      id = 2131362740;
      LinearLayout mainInfoLayout = ViewBindings.findChildViewById(layout_main, id);
      if (mainInfoLayout == null) {
        break missingId;
      }
      id = 2131362741;
      TextView mainInfoDesc = ViewBindings.findChildViewById(layout_main, id);
      if (mainInfoDesc == null) {
        break missingId;
      }
      // mainRoot is passed as both the first and the seventh argument. Arguments are positional,
      // so several same-typed TextViews could be swapped without a compile error; the order must
      // follow the LayoutMainBinding constructor exactly.
      LayoutMainBinding binding_layoutMain = new LayoutMainBinding(mainRoot, mainCard, mainTitle, mainSubtitle, mainSurfaceView, mainLeftButton, mainRoot, mainRightButton, mainInfoText, mainInfoLayout, mainInfoDesc);

      id = 2131362388;
      // A missing view here aborts inflation before the image view and the sheets are looked up.
      CoordinatorLayout rootCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (rootCoordinator == null) {
        break missingId;
      }

      id = 2131362435;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Online picture sheet
      id = 2131362544;
      // Starts the first sheet. Its children are searched only within this subtree.
      View online_pic_sheet = ViewBindings.findChildViewById(rootView, id);
      if (online_pic_sheet == null) {
        break missingId;
      }
      id = 2131362353;
      // Uses the same id as picViewContainer further down. Because each lookup is scoped to a
      // different sheet, the two calls return two distinct views.
      FrameLayout onlinePicContainer = ViewBindings.findChildViewById(online_pic_sheet, id);
      if (onlinePicContainer == null) {
        break missingId;
      }
      id = 2131362354;
      TWPLoading onlinePicLoading = ViewBindings.findChildViewById(online_pic_sheet, id);
      if (onlinePicLoading == null) {
        break missingId;
      }
      id = 2131362493;
      CustomFramelayout onlinePicListFrame = ViewBindings.findChildViewById(online_pic_sheet, id);
      if (onlinePicListFrame == null) {
        break missingId;
      }
      id = 2131362494;
      CustomRecyclerView onlinePicRecycler = ViewBindings.findChildViewById(online_pic_sheet, id);
      if (onlinePicRecycler == null) {
        break missingId;
      }
      id = 2131362495;
      CustomSwipeRefreshLayout onlinePicRefresh = ViewBindings.findChildViewById(online_pic_sheet, id);
      if (onlinePicRefresh == null) {
        break missingId;
      }
      // The cast requires this sheet's root to be a LinearLayoutCompat.
      LinearLayoutCompat onlinePicRoot = (LinearLayoutCompat) online_pic_sheet;

      id = 2131362553;
      ImageView onlinePicClose = ViewBindings.findChildViewById(online_pic_sheet, id);
      if (onlinePicClose == null) {
        break missingId;
      }
      // As with the main area, the sheet root fills two argument positions, first and seventh.
      BottomSheetOnlinePicBinding binding_onlinePicSheet = new BottomSheetOnlinePicBinding(onlinePicRoot, onlinePicContainer, onlinePicLoading, onlinePicListFrame, onlinePicRecycler, onlinePicRefresh, onlinePicRoot, onlinePicClose);

      // Online picture view sheet
      id = 2131362545;
      // Starts the second sheet. Lookups below are scoped to it, even where ids repeat those of
      // the first sheet.
      View online_pic_view_sheet = ViewBindings.findChildViewById(rootView, id);
      if (online_pic_view_sheet == null) {
        break missingId;
      }
      id = 2131361876;
      RectButton picViewApplyButton = ViewBindings.findChildViewById(online_pic_view_sheet, id);
      if (picViewApplyButton == null) {
        break missingId;
      }
      id = 2131362179;
      ProgressBar picViewProgress = ViewBindings.findChildViewById(online_pic_view_sheet, id);
      if (picViewProgress == null) {
        break missingId;
      }
      id = 2131362353;
      // This id was already resolved under online_pic_sheet for onlinePicContainer. Searching from
      // online_pic_view_sheet instead returns this sheet's own FrameLayout.
      FrameLayout picViewContainer = ViewBindings.findChildViewById(online_pic_view_sheet, id);
      if (picViewContainer == null) {
        break missingId;
      }
      id = 2131362551;
      ImageView picViewImage = ViewBindings.findChildViewById(online_pic_view_sheet, id);
      if (picViewImage == null) {
        break missingId;
      }
      // The cast requires this sheet's root to be a FrameLayout. It is passed twice to the
      // constructor below, as first and sixth argument.
      FrameLayout picViewRoot = (FrameLayout) online_pic_view_sheet;

      id = 2131362561;
      FrameLayout picViewFrame = ViewBindings.findChildViewById(online_pic_view_sheet, id);
      if (picViewFrame == null) {
        break missingId;
      }
      id = 2131362616;
      ImageView picViewClose = ViewBindings.findChildViewById(online_pic_view_sheet, id);
      if (picViewClose == null) {
        break missingId;
      }
      BottomSheetOnlinePicViewBinding binding_onlinePicViewSheet = new BottomSheetOnlinePicViewBinding(picViewRoot, picViewApplyButton, picViewProgress, picViewContainer, picViewImage, picViewRoot, picViewFrame, picViewClose);

      // Settings sheet
      id = 2131362680;
      // Starts the settings sheet. Its four content panes are located beneath it and then searched
      // separately.
      View settings_sheet = ViewBindings.findChildViewById(rootView, id);
      if (settings_sheet == null) {
        break missingId;
      }

      id = 2131361909;
      ImageView btnPrivatePic = ViewBindings.findChildViewById(settings_sheet, id);
      if (btnPrivatePic == null) {
        break missingId;
      }
      id = 2131361917;
      HorizontalScrollView btnSettingBack = ViewBindings.findChildViewById(settings_sheet, id);
      if (btnSettingBack == null) {
        break missingId;
      }
      // The cast requires the settings sheet's root to be a LinearLayoutCompat. It later fills the
      // first and third arguments of BottomSheetSettingsBinding.
      LinearLayoutCompat layoutSettingTop = (LinearLayoutCompat) settings_sheet;

      id = 2131362076;
      ImageView btnSettingBackPic = ViewBindings.findChildViewById(settings_sheet, id);
      if (btnSettingBackPic == null) {
        break missingId;
      }

      // Base settings content
      id = 2131362546;
      // Views of the first content pane are searched from contentBase. They must therefore live
      // inside that pane, not elsewhere in the settings sheet.
      View contentBase = ViewBindings.findChildViewById(settings_sheet, id);
      if (contentBase == null) {
        break missingId;
      }

      id = 2131361808;
      // Each toggle group and each of its toggles is looked up on its own, so the group and every
      // toggle in it must be present for inflate to succeed.
      SingleSelectToggleGroup btnCaptureFpsAboveLimit = ViewBindings.findChildViewById(contentBase, id);
      if (btnCaptureFpsAboveLimit == null) {
        break missingId;
      }
      id = 2131361809;
      LabelToggle btnCaptureFpsAboveLimitOff = ViewBindings.findChildViewById(contentBase, id);
      if (btnCaptureFpsAboveLimitOff == null) {
        break missingId;
      }
      id = 2131361810;
      LabelToggle btnCaptureFpsAboveLimitOn = ViewBindings.findChildViewById(contentBase, id);
      if (btnCaptureFpsAboveLimitOn == null) {
        break missingId;
      }
      id = 2131361873;
      FrameLayout dividerCaptureFpsAboveLimitOnOff = ViewBindings.findChildViewById(contentBase, id);
      if (dividerCaptureFpsAboveLimitOnOff == null) {
        break missingId;
      }
      id = 2131361893;
      SingleSelectToggleGroup btnGestureTransparent = ViewBindings.findChildViewById(contentBase, id);
      if (btnGestureTransparent == null) {
        break missingId;
      }
      id = 2131361894;
      LabelToggle btnGestureTransparentOff = ViewBindings.findChildViewById(contentBase, id);
      if (btnGestureTransparentOff == null) {
        break missingId;
      }
      id = 2131361895;
      LabelToggle btnGestureTransparentOn = ViewBindings.findChildViewById(contentBase, id);
      if (btnGestureTransparentOn == null) {
        break missingId;
      }
      id = 2131361896;
      SingleSelectToggleGroup btnGestureTransparentDisable = ViewBindings.findChildViewById(contentBase, id);
      if (btnGestureTransparentDisable == null) {
        break missingId;
      }
      id = 2131361897;
      LabelToggle btnGestureTransparentDisableOff = ViewBindings.findChildViewById(contentBase, id);
      if (btnGestureTransparentDisableOff == null) {
        break missingId;
      }
      id = 2131361898;
      LabelToggle btnGestureTransparentDisableOn = ViewBindings.findChildViewById(contentBase, id);
      if (btnGestureTransparentDisableOn == null) {
        break missingId;
      }
      // A failure anywhere in this long chain leaves id set to that view's id, so the thrown
      // message names exactly the view that was missing.
      id = 2131361918;
      LinearLayoutCompat dockCutOut = ViewBindings.findChildViewById(contentBase, id);
      if (dockCutOut == null) {
        break missingId;
      }
      id = 2131361940;
      TextView dockCutOutTitle = ViewBindings.findChildViewById(contentBase, id);
      if (dockCutOutTitle == null) {
        break missingId;
      }
      id = 2131362195;
      TabLayout dockCutOutTopTl = ViewBindings.findChildViewById(contentBase, id);
      if (dockCutOutTopTl == null) {
        break missingId;
      }
      id = 2131362196;
      ViewPager2 dockCutOutTopVp2 = ViewBindings.findChildViewById(contentBase, id);
      if (dockCutOutTopVp2 == null) {
        break missingId;
      }
      id = 2131362217;
      SingleSelectToggleGroup dockCutOutTopTwg = ViewBindings.findChildViewById(contentBase, id);
      if (dockCutOutTopTwg == null) {
        break missingId;
      }
      id = 2131362218;
      LabelToggle dockCutOutOn = ViewBindings.findChildViewById(contentBase, id);
      if (dockCutOutOn == null) {
        break missingId;
      }
      id = 2131362219;
      LabelToggle dockCutOutOff = ViewBindings.findChildViewById(contentBase, id);
      if (dockCutOutOff == null) {
        break missingId;
      }
      id = 2131362220;
      LabelToggle dockCutOutDefault = ViewBindings.findChildViewById(contentBase, id);
      if (dockCutOutDefault == null) {
        break missingId;
      }
      id = 2131362359;
      RectButton contentLayout = ViewBindings.findChildViewById(contentBase, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = 2131362364;
      // Typed as a plain View, so no cast is needed and any view class with this id satisfies the
      // lookup.
      View contentView = ViewBindings.findChildViewById(contentBase, id);
      if (contentView == null) {
        break missingId;
      }
      id = 2131362390;
      TabLayout bottomTl = ViewBindings.findChildViewById(contentBase, id);
      if (bottomTl == null) {
        break missingId;
      }
      id = 2131362393;
      ViewPager2 bottomVp2 = ViewBindings.findChildViewById(contentBase, id);
      if (bottomVp2 == null) {
        break missingId;
      }
      id = 2131362426;
      SingleSelectToggleGroup picPos = ViewBindings.findChildViewById(contentBase, id);
      if (picPos == null) {
        break missingId;
      }
      id = 2131362427;
      LabelToggle picTop = ViewBindings.findChildViewById(contentBase, id);
      if (picTop == null) {
        break missingId;
      }
      id = 2131362428;
      LabelToggle picBottom = ViewBindings.findChildViewById(contentBase, id);
      if (picBottom == null) {
        break missingId;
      }
      id = 2131362477;
      TextView dynamicWallpaperVideo = ViewBindings.findChildViewById(contentBase, id);
      if (dynamicWallpaperVideo == null) {
        break missingId;
      }
      id = 2131362496;
      RectButton btnDynamicWallpaperVideo = ViewBindings.findChildViewById(contentBase, id);
      if (btnDynamicWallpaperVideo == null) {
        break missingId;
      }
      id = 2131362497;
      CardView cvVideo = ViewBindings.findChildViewById(contentBase, id);
      if (cvVideo == null) {
        break missingId;
      }
      id = 2131362554;
      TabLayout bottomFirstLevelTl = ViewBindings.findChildViewById(contentBase, id);
      if (bottomFirstLevelTl == null) {
        break missingId;
      }
      id = 2131362555;
      ViewPager2 bottomFirstLevelVp2 = ViewBindings.findChildViewById(contentBase, id);
      if (bottomFirstLevelVp2 == null) {
        break missingId;
      }
      id = 2131362558;
      RecyclerView bottomFirstLevelRecycler = ViewBindings.findChildViewById(contentBase, id);
      if (bottomFirstLevelRecycler == null) {
        break missingId;
      }
      id = 2131362559;
      RecyclerView bottomFirstLevelRecyclerPlaceholder = ViewBindings.findChildViewById(contentBase, id);
      if (bottomFirstLevelRecyclerPlaceholder == null) {
        break missingId;
      }
      id = 2131362566;
      LinearLayout bottomFirstLevelOnlyOneSelectedElement = ViewBindings.findChildViewById(contentBase, id);
      if (bottomFirstLevelOnlyOneSelectedElement == null) {
        break missingId;
      }
      id = 2131362619;
      TextView bottomFirstLevelOnlyOneSelectedElementTv = ViewBindings.findChildViewById(contentBase, id);
      if (bottomFirstLevelOnlyOneSelectedElementTv == null) {
        break missingId;
      }
      id = 2131362737;
      TabLayout bottomSecondLevelTl = ViewBindings.findChildViewById(contentBase, id);
      if (bottomSecondLevelTl == null) {
        break missingId;
      }
      id = 2131362738;
      ViewPager2 bottomSecondLevelVp2 = ViewBindings.findChildViewById(contentBase, id);
      if (bottomSecondLevelVp2 == null) {
        break missingId;
      }
      id = 2131362928;
      TextView lockScreenStyle = ViewBindings.findChildViewById(contentBase, id);
      if (lockScreenStyle == null) {
        break missingId;
      }
      id = 2131362929;
      TextView lockScreenEffect = ViewBindings.findChildViewById(contentBase, id);
      if (lockScreenEffect == null) {
        break missingId;
      }
      id = 2131362930;
      TextView lockScreenDynamicEffect = ViewBindings.findChildViewById(contentBase, id);
      if (lockScreenDynamicEffect == null) {
        break missingId;
      }
      id = 2131362931;
      TextView lockScreenDynamicEffectDesc = ViewBindings.findChildViewById(contentBase, id);
      if (lockScreenDynamicEffectDesc == null) {
        break missingId;
      }
      id = 2131362932;
      TextView lockScreenDynamicEffectHint = ViewBindings.findChildViewById(contentBase, id);
      if (lockScreenDynamicEffectHint == null) {
        break missingId;
      }
      id = 2131362933;
      SingleSelectToggleGroup lockScreenDynamicEffectTwg = ViewBindings.findChildViewById(contentBase, id);
      if (lockScreenDynamicEffectTwg == null) {
        break missingId;
      }
      id = 2131362934;
      LabelToggle lockScreenDynamicEffectOn = ViewBindings.findChildViewById(contentBase, id);
      if (lockScreenDynamicEffectOn == null) {
        break missingId;
      }
      id = 2131362935;
      LabelToggle lockScreenDynamicEffectOff = ViewBindings.findChildViewById(contentBase, id);
      if (lockScreenDynamicEffectOff == null) {
        break missingId;
      }
      id = 2131362936;
      TextView lockScreenReverseDynamicEffect = ViewBindings.findChildViewById(contentBase, id);
      if (lockScreenReverseDynamicEffect == null) {
        break missingId;
      }
      id = 2131362937;
      TextView lockScreenReverseDynamicEffectDesc = ViewBindings.findChildViewById(contentBase, id);
      if (lockScreenReverseDynamicEffectDesc == null) {
        break missingId;
      }
      id = 2131362960;
      SingleSelectToggleGroup lockScreenReverseDynamicEffectTwg = ViewBindings.findChildViewById(contentBase, id);
      if (lockScreenReverseDynamicEffectTwg == null) {
        break missingId;
      }
      id = 2131362961;
      LabelToggle lockScreenReverseDynamicEffectOn = ViewBindings.findChildViewById(contentBase, id);
      if (lockScreenReverseDynamicEffectOn == null) {
        break missingId;
      }
      id = 2131362962;
      LabelToggle lockScreenReverseDynamicEffectOff = ViewBindings.findChildViewById(contentBase, id);
      if (lockScreenReverseDynamicEffectOff == null) {
        break missingId;
      }
      id = 2131362963;
      LabelToggle lockScreenReverseDynamicEffectDefault = ViewBindings.findChildViewById(contentBase, id);
      if (lockScreenReverseDynamicEffectDefault == null) {
        break missingId;
      }
      // The pane root is cast inline to NestedScrollView. A CustomNestedScrollView root would also
      // pass the cast, but any other type throws ClassCastException here, after all of the pane's
      // children were already found.
      BottomSheetSettingsBaseBinding binding_contentBase = new BottomSheetSettingsBaseBinding((NestedScrollView) contentBase, btnCaptureFpsAboveLimit, btnGestureTransparent, btnGestureTransparentDisable, dockCutOut, dockCutOutTopTl, dockCutOutTopVp2, dockCutOutTopTwg, contentLayout, contentView, bottomTl, bottomVp2, picPos, dynamicWallpaperVideo, btnDynamicWallpaperVideo, cvVideo, bottomFirstLevelTl, bottomFirstLevelVp2, bottomFirstLevelRecycler, bottomFirstLevelRecyclerPlaceholder, bottomFirstLevelOnlyOneSelectedElement, bottomFirstLevelOnlyOneSelectedElementTv, bottomSecondLevelTl, bottomSecondLevelVp2, lockScreenStyle, lockScreenEffect, lockScreenDynamicEffect, lockScreenDynamicEffectDesc, lockScreenDynamicEffectHint, lockScreenDynamicEffectTwg, lockScreenReverseDynamicEffect, lockScreenReverseDynamicEffectDesc, lockScreenReverseDynamicEffectTwg);

      // Dock settings content
      id = 2131362547;
      // Second content pane. Its root is cast to CustomNestedScrollView right after the null
      // check.
      View contentDock = ViewBindings.findChildViewById(settings_sheet, id);
      if (contentDock == null) {
        break missingId;
      }
      CustomNestedScrollView contentDockScroll = (CustomNestedScrollView) contentDock;

      id = 2131362133;
      FrameLayout dockPic = ViewBindings.findChildViewById(contentDock, id);
      if (dockPic == null) {
        break missingId;
      }
      id = 2131362158;
      LinearLayoutCompat dockContainer = ViewBindings.findChildViewById(contentDock, id);
      if (dockContainer == null) {
        break missingId;
      }
      id = 2131362332;
      View contentDockEnable = ViewBindings.findChildViewById(contentDock, id);
      if (contentDockEnable == null) {
        break missingId;
      }
      // The found view is handed to that binding's own bind method rather than having its children
      // resolved here. Any failure inside it surfaces from that call rather than through the
      // missingId block.
      LayoutDockContentBinding binding_contentDockEnable = LayoutDockContentBinding.bind(contentDockEnable);

      id = 2131362333;
      View switchDockEnable = ViewBindings.findChildViewById(contentDock, id);
      if (switchDockEnable == null) {
        break missingId;
      }
      // Same delegation as above, for the switch sub-layout.
      LayoutDockEnableSwitchBinding binding_switchDockEnable = LayoutDockEnableSwitchBinding.bind(switchDockEnable);

      // contentDockScroll fills both the first and second argument positions.
      BottomSheetSettingsDockBinding binding_contentDock = new BottomSheetSettingsDockBinding(contentDockScroll, contentDockScroll, dockPic, dockContainer, binding_contentDockEnable, binding_switchDockEnable);

      // Generated wallpaper settings content
      id = 2131362548;
      // Third content pane. The ids below partly repeat those of the fourth pane.
      View contentGen = ViewBindings.findChildViewById(settings_sheet, id);
      if (contentGen == null) {
        break missingId;
      }

      id = 2131361892;
      // This id is looked up again under contentIp. Since each search starts from its own pane,
      // genUpdateWallpaper and ipUpdateWallpaper are different buttons. The same holds for the id
      // on the next lookup.
      RectButton genUpdateWallpaper = ViewBindings.findChildViewById(contentGen, id);
      if (genUpdateWallpaper == null) {
        break missingId;
      }
      id = 2131362216;
      RectButton genUpdateWallpaperTop = ViewBindings.findChildViewById(contentGen, id);
      if (genUpdateWallpaperTop == null) {
        break missingId;
      }
      // The cast requires this pane's root to be a CustomNestedScrollView. It is passed as first
      // and fourth argument below.
      CustomNestedScrollView contentGenScroll = (CustomNestedScrollView) contentGen;

      id = 2131362247;
      LinearLayoutCompat contentDockInfo = ViewBindings.findChildViewById(contentGen, id);
      if (contentDockInfo == null) {
        break missingId;
      }
      id = 2131362571;
      GLESTextureView contentGenUse = ViewBindings.findChildViewById(contentGen, id);
      if (contentGenUse == null) {
        break missingId;
      }
      id = 2131362572;
      TabLayout contentGenTopTl = ViewBindings.findChildViewById(contentGen, id);
      if (contentGenTopTl == null) {
        break missingId;
      }
      id = 2131362573;
      ViewPager2 contentGenTopVp2 = ViewBindings.findChildViewById(contentGen, id);
      if (contentGenTopVp2 == null) {
        break missingId;
      }
      id = 2131362587;
      RectButton contentGenRun = ViewBindings.findChildViewById(contentGen, id);
      if (contentGenRun == null) {
        break missingId;
      }
      BottomSheetSettingsGenBinding binding_contentGen = new BottomSheetSettingsGenBinding(contentGenScroll, genUpdateWallpaper, genUpdateWallpaperTop, contentGenScroll, contentDockInfo, contentGenUse, contentGenTopTl, contentGenTopVp2, contentGenRun);

      // Phone picture settings content
      id = 2131362549;
      // Fourth content pane, built in the same way as the third.
      View contentIp = ViewBindings.findChildViewById(settings_sheet, id);
      if (contentIp == null) {
        break missingId;
      }

      id = 2131361892;
      RectButton ipUpdateWallpaper = ViewBindings.findChildViewById(contentIp, id);
      if (ipUpdateWallpaper == null) {
        break missingId;
      }
      id = 2131362216;
      RectButton ipUpdateWallpaperTop = ViewBindings.findChildViewById(contentIp, id);
      if (ipUpdateWallpaperTop == null) {
        break missingId;
      }
      // The cast requires this pane's root to be a CustomNestedScrollView, and the constructor
      // below again receives it twice, first and fourth.
      CustomNestedScrollView contentIpScroll = (CustomNestedScrollView) contentIp;

      id = 2131362314;
      LinearLayoutCompat contentIpUse = ViewBindings.findChildViewById(contentIp, id);
      if (contentIpUse == null) {
        break missingId;
      }
      id = 2131362358;
      RectButton phonePicZoom = ViewBindings.findChildViewById(contentIp, id);
      if (phonePicZoom == null) {
        break missingId;
      }
      id = 2131362568;
      GLESTextureView contentIpSurfaceViewPhone = ViewBindings.findChildViewById(contentIp, id);
      if (contentIpSurfaceViewPhone == null) {
        break missingId;
      }
      id = 2131362569;
      TabLayout phoneTopTl = ViewBindings.findChildViewById(contentIp, id);
      if (phoneTopTl == null) {
        break missingId;
      }
      id = 2131362570;
      ViewPager2 phoneTopVp2 = ViewBindings.findChildViewById(contentIp, id);
      if (phoneTopVp2 == null) {
        break missingId;
      }
      id = 2131362620;
      RectButton updatePhonePic = ViewBindings.findChildViewById(contentIp, id);
      if (updatePhonePic == null) {
        break missingId;
      }
      // All four pane bindings exist at this point. Only the remaining text views of the settings
      // sheet stand between them and the settings binding.
      BottomSheetSettingsIpBinding binding_contentIp = new BottomSheetSettingsIpBinding(contentIpScroll, ipUpdateWallpaper, ipUpdateWallpaperTop, contentIpScroll, contentIpUse, phonePicZoom, contentIpSurfaceViewPhone, phoneTopTl, phoneTopVp2, updatePhonePic);

      id = 2131362744;
      // Searched from settings_sheet itself rather than from a pane. These four text views are
      // checked only after all four panes succeeded.
      TextView spCropPhonePic = ViewBindings.findChildViewById(settings_sheet, id);
      if (spCropPhonePic == null) {
        break missingId;
      }
      id = 2131362745;
      TextView spCustomCropPic = ViewBindings.findChildViewById(settings_sheet, id);
      if (spCustomCropPic == null) {
        break missingId;
      }
      id = 2131362746;
      TextView cvSettingTitle = ViewBindings.findChildViewById(settings_sheet, id);
      if (cvSettingTitle == null) {
        break missingId;
      }
      id = 2131362747;
      TextView wallpaperHide = ViewBindings.findChildViewById(settings_sheet, id);
      if (wallpaperHide == null) {
        break missingId;
      }
      // Aggregates the four pane bindings, built earlier in this block, with the sheet's own
      // views. layoutSettingTop appears as both first and third argument.
      BottomSheetSettingsBinding binding_settingsSheet = new BottomSheetSettingsBinding(layoutSettingTop, btnPrivatePic, layoutSettingTop, btnSettingBackPic, binding_contentBase, binding_contentDock, binding_contentGen, binding_contentIp, spCropPhonePic, spCustomCropPic, cvSettingTitle, wallpaperHide);
      // Only normal exit. Every lookup before it succeeded, and the layout root must be a
      // FrameLayout for the cast to pass.
      return new ActivityEffectBinding((FrameLayout) rootView, binding_layoutMain, imageView, binding_onlinePicSheet, binding_onlinePicViewSheet, binding_settingsSheet);
    }
    // Reached only through a break. getResourceName turns the failing id into its
    // package:type/entry name. An id unknown to the resources would raise
    // Resources.NotFoundException here instead of the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing required views are reported as NullPointerException. The message is the fixed prefix
    // followed by the resource name obtained above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same root on every call. Because inflate never attaches it, this is the view the
   * caller has to place on screen.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
