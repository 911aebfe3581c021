/*
 * Binds the v_message_gallery_7 layout, a ConstraintLayout holding seven image views, img1 to
 * img7. Both inflate overloads create the view tree and pass its root to bind, which can also wrap
 * an already inflated view. bind looks the seven ids up one after another and builds the binding
 * only when every one is present. A missing view produces an exception naming its id.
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

/**
 * Holds typed references to the views of the v_message_gallery_7 layout.
 */
public final class VMessageGallery7Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final AppCompatImageView img2;

  @NonNull
  public final AppCompatImageView img3;

  @NonNull
  public final AppCompatImageView img4;

  @NonNull
  public final AppCompatImageView img5;

  @NonNull
  public final AppCompatImageView img6;

  @NonNull
  public final AppCompatImageView img7;

  /**
   * Reached only from bind once all seven images have been found, so each field refers to a real
   * child of rootView.
   */
  private VMessageGallery7Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView img1, @NonNull AppCompatImageView img2, @NonNull AppCompatImageView img3, @NonNull AppCompatImageView img4, @NonNull AppCompatImageView img5, @NonNull AppCompatImageView img6, @NonNull AppCompatImageView img7) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.img7 = img7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VMessageGallery7Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VMessageGallery7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the gallery root, which bind casts. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.v_message_gallery_7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VMessageGallery7Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the first null breaks out with id on that view. For
    // example, if img1 is missing, id is R.id.img1 at the break, and none of the other six views
    // is looked up.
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

      id = R.id.img3;
      AppCompatImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      AppCompatImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      AppCompatImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img6;
      AppCompatImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.img7;
      AppCompatImageView img7 = ViewBindings.findChildViewById(rootView, id);
      if (img7 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new VMessageGallery7Binding((ConstraintLayout) rootView, img1, img2, img3, img4, img5, img6, img7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
