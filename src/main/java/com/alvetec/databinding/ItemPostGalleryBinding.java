/*
 * Wraps the item_post_gallery layout in a binding that keeps a typed reference to its gallery
 * view. Inflation produces the view tree from that resource, and bind then locates the single
 * required child and stores it beside the root. A binding exists only after bind has found that
 * child, so both fields are always set on a returned instance.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.alvetec.ui.views.MotoMediaGalleryView;

public final class ItemPostGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MotoMediaGalleryView vMotoGallery;

  private ItemPostGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull MotoMediaGalleryView vMotoGallery) {
    this.rootView = rootView;
    this.vMotoGallery = vMotoGallery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is created without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent supplies layout params without attaching; attachToParent then
    // adds the root manually and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_post_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and reaches the throw, with id
    // naming the view whose lookup returned null.
    missingId: {
      id = R.id.vMotoGallery;
      MotoMediaGalleryView vMotoGallery = ViewBindings.findChildViewById(rootView, id);
      if (vMotoGallery == null) {
        break missingId;
      }

      // Requires the inflated root to be a FrameLayout for the cast.
      return new ItemPostGalleryBinding((FrameLayout) rootView, vMotoGallery);
    }
    // Resolves the integer ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
