/*
 * inflate creates the fragment_lock_layered_echo layout and hands its root to bind, which looks up
 * twenty child views by resource ID in a fixed order and passes them, with the root cast to
 * LinearLayoutCompat, to the constructor. The lookups run inside a labeled block, and the int id
 * declared before it carries the last ID tried out of the block, so a failure reports exactly one
 * missing view. Callers that already have the inflated view can call bind directly; inflate is
 * needed only when no view exists yet.
 */
package com.selvivex.belteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.R;

/**
 * Layered-echo lock page: blur and saturation bars, the photo/video switch, the 3-or-5 photo
 * count, the effect size, and the five photo slots and the video slot, each image inside its card.
 */
public final class FragmentLockLayeredEchoBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SeekBar blurBar;

  public final SeekBar saturateBar;

  public final RadioGroup mediaTypeGroup;

  public final RadioGroup imageCountGroup;

  public final RadioGroup effectGroup;

  public final View imagesLayout;

  public final View imageCountLayout;

  public final View videoLayout;

  public final View effectLayout;

  public final View pic1Layout;

  public final ImageView pic1Image;

  public final View pic2Layout;

  public final ImageView pic2Image;

  public final View pic3Layout;

  public final ImageView pic3Image;

  public final View pic4Layout;

  public final ImageView pic4Image;

  public final View pic5Layout;

  public final ImageView pic5Image;

  public final ImageView videoImage;

  public FragmentLockLayeredEchoBinding(LinearLayoutCompat rootView, SeekBar blurBar, SeekBar saturateBar, RadioGroup mediaTypeGroup, RadioGroup imageCountGroup, RadioGroup effectGroup, View imagesLayout, View imageCountLayout, View videoLayout, View effectLayout, View pic1Layout, ImageView pic1Image, View pic2Layout, ImageView pic2Image, View pic3Layout, ImageView pic3Image, View pic4Layout, ImageView pic4Image, View pic5Layout, ImageView pic5Image, ImageView videoImage) {
    this.rootView = rootView;
    this.blurBar = blurBar;
    this.saturateBar = saturateBar;
    this.mediaTypeGroup = mediaTypeGroup;
    this.imageCountGroup = imageCountGroup;
    this.effectGroup = effectGroup;
    this.imagesLayout = imagesLayout;
    this.imageCountLayout = imageCountLayout;
    this.videoLayout = videoLayout;
    this.effectLayout = effectLayout;
    this.pic1Layout = pic1Layout;
    this.pic1Image = pic1Image;
    this.pic2Layout = pic2Layout;
    this.pic2Image = pic2Image;
    this.pic3Layout = pic3Layout;
    this.pic3Image = pic3Image;
    this.pic4Layout = pic4Layout;
    this.pic4Image = pic4Image;
    this.pic5Layout = pic5Layout;
    this.pic5Image = pic5Image;
    this.videoImage = videoImage;
  }

  /**
   * Inflates into parent (attached only when attachToParent is true), then requires every view;
   * the first one that is absent stops binding.
   */
  public static FragmentLockLayeredEchoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent while leaving attachment to the next step; with a null parent the root gets
    // no such params.
    View root = inflater.inflate(R.layout.fragment_lock_layered_echo, parent, false);
    if (attachToParent) {
      // Runs before bind, so the root is already inside parent if bind then throws; a null parent
      // with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a view inflated elsewhere, as long as it is the root of this layout; it never
   * inflates or attaches anything itself.
   */
  public static FragmentLockLayeredEchoBinding bind(View view) {
    // Declared outside the labeled block so it stays in scope after a break and still holds the ID
    // whose lookup failed.
    int id;
    // Checks run in field order and stop at the first null, so if both the saturate bar and the
    // video image are missing, only layered_echo_saturate_bar is reported.
    missingId: {
      id = R.id.layered_echo_blur_bar;
      // findChildViewById returns null when no view below the root has the ID; a view that exists
      // with the wrong type instead fails with ClassCastException on this assignment, not with the
      // missing-view message.
      SeekBar blurBar = ViewBindings.findChildViewById(view, id);
      if (blurBar == null) {
        break missingId;
      }
      id = R.id.layered_echo_saturate_bar;
      SeekBar saturateBar = ViewBindings.findChildViewById(view, id);
      if (saturateBar == null) {
        break missingId;
      }
      id = R.id.layered_echo_media_type;
      RadioGroup mediaTypeGroup = ViewBindings.findChildViewById(view, id);
      if (mediaTypeGroup == null) {
        break missingId;
      }
      id = R.id.layered_echo_image_count;
      RadioGroup imageCountGroup = ViewBindings.findChildViewById(view, id);
      if (imageCountGroup == null) {
        break missingId;
      }
      id = R.id.layered_echo_effect;
      RadioGroup effectGroup = ViewBindings.findChildViewById(view, id);
      if (effectGroup == null) {
        break missingId;
      }
      id = R.id.layered_echo_images;
      View imagesLayout = ViewBindings.findChildViewById(view, id);
      if (imagesLayout == null) {
        break missingId;
      }
      id = R.id.layered_echo_image_count_layout;
      View imageCountLayout = ViewBindings.findChildViewById(view, id);
      if (imageCountLayout == null) {
        break missingId;
      }
      id = R.id.layered_echo_video;
      View videoLayout = ViewBindings.findChildViewById(view, id);
      if (videoLayout == null) {
        break missingId;
      }
      id = R.id.layered_echo_effect_layout;
      View effectLayout = ViewBindings.findChildViewById(view, id);
      if (effectLayout == null) {
        break missingId;
      }
      id = R.id.layered_echo_pic1_layout;
      View pic1Layout = ViewBindings.findChildViewById(view, id);
      if (pic1Layout == null) {
        break missingId;
      }
      id = R.id.layered_echo_pic1;
      ImageView pic1Image = ViewBindings.findChildViewById(view, id);
      if (pic1Image == null) {
        break missingId;
      }
      id = R.id.layered_echo_pic2_layout;
      View pic2Layout = ViewBindings.findChildViewById(view, id);
      if (pic2Layout == null) {
        break missingId;
      }
      id = R.id.layered_echo_pic2;
      ImageView pic2Image = ViewBindings.findChildViewById(view, id);
      if (pic2Image == null) {
        break missingId;
      }
      id = R.id.layered_echo_pic3_layout;
      View pic3Layout = ViewBindings.findChildViewById(view, id);
      if (pic3Layout == null) {
        break missingId;
      }
      id = R.id.layered_echo_pic3;
      ImageView pic3Image = ViewBindings.findChildViewById(view, id);
      if (pic3Image == null) {
        break missingId;
      }
      id = R.id.layered_echo_pic4_layout;
      View pic4Layout = ViewBindings.findChildViewById(view, id);
      if (pic4Layout == null) {
        break missingId;
      }
      id = R.id.layered_echo_pic4;
      ImageView pic4Image = ViewBindings.findChildViewById(view, id);
      if (pic4Image == null) {
        break missingId;
      }
      id = R.id.layered_echo_pic5_layout;
      View pic5Layout = ViewBindings.findChildViewById(view, id);
      if (pic5Layout == null) {
        break missingId;
      }
      id = R.id.layered_echo_pic5;
      ImageView pic5Image = ViewBindings.findChildViewById(view, id);
      if (pic5Image == null) {
        break missingId;
      }
      id = R.id.layered_echo_video_image;
      ImageView videoImage = ViewBindings.findChildViewById(view, id);
      if (videoImage == null) {
        break missingId;
      }
      // The root cast runs only after all twenty lookups succeed; a root that is not a
      // LinearLayoutCompat throws ClassCastException here.
      return new FragmentLockLayeredEchoBinding((LinearLayoutCompat) view, blurBar, saturateBar, mediaTypeGroup, imageCountGroup, effectGroup, imagesLayout, imageCountLayout, videoLayout, effectLayout, pic1Layout, pic1Image, pic2Layout, pic2Image, pic3Layout, pic3Image, pic4Layout, pic4Image, pic5Layout, pic5Image, videoImage);
    }
    // Reached only through a break. Example: if pic3Image is absent, id still equals
    // R.id.layered_echo_pic3, and getResourceName gives the full package:type/entry name ending in
    // id/layered_echo_pic3, which is appended to the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    // Returns the root set in the constructor; when built through inflate it is the inflated
    // layout root, whether or not it was attached to parent.
    return rootView;
  }
}
