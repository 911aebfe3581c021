/*
 * Binds img1 and img2, two AppCompatImageView children of the v_message_gallery_2 layout under a
 * ConstraintLayout root. The inflate overloads hand the inflated root to bind, and bind looks up
 * both IDs in order, throwing on the first that is missing.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class VMessageGallery2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final AppCompatImageView img2;

  /**
   * Both parameters share a type, so swapping the arguments would compile and cross the two
   * fields.
   */
  private VMessageGallery2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView img1, @NonNull AppCompatImageView img2) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VMessageGallery2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VMessageGallery2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root rather than parent. The optional
    // addView below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.v_message_gallery_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VMessageGallery2Binding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID for the error message.
    int id;
    // If img1 is missing, id still names img1 at the break and img2 is never looked up; if only
    // img2 is missing, id has moved on to img2.
    missingId: {
      id = R.id.img1;
      AppCompatImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      AppCompatImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException here.
      return new VMessageGallery2Binding((ConstraintLayout) rootView, img1, img2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
