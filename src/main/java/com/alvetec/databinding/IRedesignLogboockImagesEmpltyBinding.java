/*
 * Binds the i_redesign_logboock_images_emplty layout to its ConstraintLayout root, an image view
 * ivNoImages and a text view tvNoImages. bind resolves the two children in that order and only
 * then calls the private constructor; inflate is a front end that creates the tree first.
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

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IRedesignLogboockImagesEmpltyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNoImages;

  @NonNull
  public final MaterialTextView tvNoImages;

  private IRedesignLogboockImagesEmpltyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNoImages, @NonNull MaterialTextView tvNoImages) {
    this.rootView = rootView;
    this.ivNoImages = ivNoImages;
    this.tvNoImages = tvNoImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignLogboockImagesEmpltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignLogboockImagesEmpltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_redesign_logboock_images_emplty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignLogboockImagesEmpltyBinding bind(@NonNull View rootView) {
    int id;
    // If ivNoImages is missing, the block exits before tvNoImages is looked up, so the error names
    // ivNoImages even when both are absent.
    missingId: {
      id = R.id.ivNoImages;
      AppCompatImageView ivNoImages = ViewBindings.findChildViewById(rootView, id);
      if (ivNoImages == null) {
        break missingId;
      }

      id = R.id.tvNoImages;
      MaterialTextView tvNoImages = ViewBindings.findChildViewById(rootView, id);
      if (tvNoImages == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; a root of another type fails with
      // ClassCastException after both children were found.
      return new IRedesignLogboockImagesEmpltyBinding((ConstraintLayout) rootView, ivNoImages,
          tvNoImages);
    }
    // The message is built from the ID name, e.g. "Missing required view with ID:
    // <package>:id/tvNoImages" when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
