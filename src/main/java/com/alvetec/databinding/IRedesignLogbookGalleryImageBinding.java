/*
 * Wraps the gallery image layout, giving typed access to its ConstraintLayout root and its one
 * ShapeableImageView. Both inflate overloads build the view tree and pass it to bind. bind can
 * also be called on a tree inflated elsewhere. It looks up the image child and builds the binding
 * only when that child is found.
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
import com.alvetec.R;

public final class IRedesignLogbookGalleryImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null on a built instance, because bind throws rather than construct one without it.
   */
  @NonNull
  public final ShapeableImageView image;

  private IRedesignLogbookGalleryImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignLogbookGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignLogbookGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the view returned here is the layout root and not the
    // parent. The parent is still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.i_redesign_logbook_gallery_image, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignLogbookGalleryImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new IRedesignLogbookGalleryImageBinding((ConstraintLayout) rootView, image);
    }
    // Yields a name such as com.alvetec:id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
