/*
 * Binds the item_gallery_image layout, a FrameLayout that holds a progress bar and a PhotoView.
 * inflate leads to bind, which requires both children by id, casts the root to FrameLayout and
 * stores everything in final fields. The first child not found stops the lookups with a
 * NullPointerException that names its resource id.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.alvetec.R;

public final class ItemGalleryImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final PhotoView pvPicture;

  private ItemGalleryImageBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress,
      @NonNull PhotoView pvPicture) {
    this.rootView = rootView;
    this.progress = progress;
    this.pvPicture = pvPicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens explicitly
    // below, so the returned root is the inflated FrameLayout and not the parent.
    View root = inflater.inflate(R.layout.item_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.pvPicture;
      PhotoView pvPicture = ViewBindings.findChildViewById(rootView, id);
      if (pvPicture == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so calling bind on a view whose root is a
      // ConstraintLayout fails with ClassCastException.
      return new ItemGalleryImageBinding((FrameLayout) rootView, progress, pvPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
