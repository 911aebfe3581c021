/*
 * Binds a ConstraintLayout tile that shows an image with a loading overlay, a percent label and an
 * error icon. Both inflate overloads funnel into bind, which requires all four children and
 * throws, naming the first one it cannot find.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class VRedesignMediaWithStateRoundedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ShapeableImageView ivError;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final MaterialTextView tvLoadingPercent;

  private VRedesignMediaWithStateRoundedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLoading, @NonNull ShapeableImageView ivError,
      @NonNull ShapeableImageView ivImage, @NonNull MaterialTextView tvLoadingPercent) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.ivError = ivError;
    this.ivImage = ivImage;
    this.tvLoadingPercent = tvLoadingPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VRedesignMediaWithStateRoundedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VRedesignMediaWithStateRoundedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attach is false here, so the view is never
    // added twice when attachToParent is true.
    View root = inflater.inflate(R.layout.v_redesign_media_with_state_rounded, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VRedesignMediaWithStateRoundedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView rather than matching rootView itself. Its result
      // is cast to the local's type, so a view with this ID but another class throws
      // ClassCastException.
      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ivError;
      ShapeableImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvLoadingPercent;
      MaterialTextView tvLoadingPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingPercent == null) {
        break missingId;
      }

      // This is the only point that casts the root, so calling bind on a non-ConstraintLayout root
      // that has all children present fails here.
      return new VRedesignMediaWithStateRoundedBinding((ConstraintLayout) rootView, flLoading,
          ivError, ivImage, tvLoadingPercent);
    }
    // id still holds the failed lookup, so the message is "Missing required view with ID: "
    // followed by the package-qualified name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
