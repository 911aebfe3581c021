/*
 * Binds one inflated document item layout to its four child views under a ConstraintLayout root: a
 * delete button image, a shaped media preview, a file name label and a plain background view.
 * inflate builds the tree without attaching and calls bind. bind checks each child in a fixed
 * order and builds the binding only when all four are present; otherwise it reports the first one
 * missing.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IVerificationDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDeleteImage;

  @NonNull
  public final ShapeableImageView ivMedia;

  @NonNull
  public final MaterialTextView tvFileName;

  @NonNull
  public final View vBackground;

  private IVerificationDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDeleteImage, @NonNull ShapeableImageView ivMedia,
      @NonNull MaterialTextView tvFileName, @NonNull View vBackground) {
    this.rootView = rootView;
    this.btnDeleteImage = btnDeleteImage;
    this.ivMedia = ivMedia;
    this.tvFileName = tvFileName;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IVerificationDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IVerificationDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params for it, while false
    // keeps the root detached. The addView below is then the only attach step, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.i_verification_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IVerificationDocumentBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Lookup order is btnDeleteImage, ivMedia, tvFileName, vBackground. A miss breaks out with id
    // still set to that view's id, so the views after it are not searched.
    missingId: {
      id = R.id.btnDeleteImage;
      // findChildViewById looks only below the root, so the root's own id cannot satisfy a lookup.
      ImageView btnDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteImage == null) {
        break missingId;
      }

      id = R.id.ivMedia;
      ShapeableImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      MaterialTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all four lookups succeed. A root of
      // another type therefore throws ClassCastException, not the missing-view error.
      return new IVerificationDocumentBinding((ConstraintLayout) rootView, btnDeleteImage, ivMedia,
          tvFileName, vBackground);
    }
    // getResourceName gives "package:type/entry", for example "com.alvetec:id/tvFileName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
