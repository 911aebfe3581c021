/*
 * Binds a snack-bar style view made of an icon and a message text inside a ConstraintLayout root.
 * Inflation, with or without a parent, hands the new root to bind. bind finds the icon first and
 * then the message, and fails fast if either is missing.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class VSnackTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivSnackIcon;

  @NonNull
  public final MaterialTextView tvSnackBarMessage;

  private VSnackTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivSnackIcon, @NonNull MaterialTextView tvSnackBarMessage) {
    this.rootView = rootView;
    this.ivSnackIcon = ivSnackIcon;
    this.tvSnackBarMessage = tvSnackBarMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VSnackTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VSnackTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to produce matching layout parameters; attaching is left
    // to the explicit addView below, so it happens once.
    View root = inflater.inflate(R.layout.v_snack_text, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VSnackTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If ivSnackIcon is missing, tvSnackBarMessage is never searched, so only one ID is reported
      // per failure.
      id = R.id.ivSnackIcon;
      ShapeableImageView ivSnackIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSnackIcon == null) {
        break missingId;
      }

      id = R.id.tvSnackBarMessage;
      MaterialTextView tvSnackBarMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSnackBarMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast is checked only here, after both children
      // are found.
      return new VSnackTextBinding((ConstraintLayout) rootView, ivSnackIcon, tvSnackBarMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
