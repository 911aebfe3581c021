/*
 * Binds the i_redesign_logboock_images_add layout: a ConstraintLayout root plus one required image
 * view, ivNoImages. inflate builds the tree and delegates to bind, which throws a
 * NullPointerException naming the ID if ivNoImages is absent, so a constructed binding always has
 * both references.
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

public final class IRedesignLogboockImagesAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its ID name with the field in IRedesignLogboockImagesEmpltyBinding, but each class
   * searches only its own root's tree.
   */
  @NonNull
  public final AppCompatImageView ivNoImages;

  private IRedesignLogboockImagesAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNoImages) {
    this.rootView = rootView;
    this.ivNoImages = ivNoImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignLogboockImagesAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignLogboockImagesAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_redesign_logboock_images_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignLogboockImagesAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivNoImages;
      AppCompatImageView ivNoImages = ViewBindings.findChildViewById(rootView, id);
      if (ivNoImages == null) {
        break missingId;
      }

      return new IRedesignLogboockImagesAddBinding((ConstraintLayout) rootView, ivNoImages);
    }
    // With a single lookup, the only name this can report is the one for ivNoImages, e.g.
    // "<package>:id/ivNoImages".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
