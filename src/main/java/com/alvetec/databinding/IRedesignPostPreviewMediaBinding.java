/*
 * Binds the post preview media card, whose root is a MaterialCardView holding a
 * MotoMediaGalleryView. inflate builds the layout and passes it to bind. bind requires the
 * feedGallery child and throws a NullPointerException with its resource name when the child is
 * absent.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alvetec.R;
import com.alvetec.ui.views.MotoMediaGalleryView;

public final class IRedesignPostPreviewMediaBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MotoMediaGalleryView feedGallery;

  private IRedesignPostPreviewMediaBinding(@NonNull MaterialCardView rootView,
      @NonNull MotoMediaGalleryView feedGallery) {
    this.rootView = rootView;
    this.feedGallery = feedGallery;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignPostPreviewMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignPostPreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is done below so the card itself is
    // bound.
    View root = inflater.inflate(R.layout.i_redesign_post_preview_media, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignPostPreviewMediaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.feedGallery;
      MotoMediaGalleryView feedGallery = ViewBindings.findChildViewById(rootView, id);
      if (feedGallery == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView.
      return new IRedesignPostPreviewMediaBinding((MaterialCardView) rootView, feedGallery);
    }
    // Names feedGallery in the error, as it is the only child looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
