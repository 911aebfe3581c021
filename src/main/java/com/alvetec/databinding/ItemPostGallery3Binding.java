/*
 * Wraps the item_post_gallery_3 layout: a FrameLayout root and its MotoMediaGallery3View.
 * Inflating goes through bind, which resolves the single gallery view by id and throws with that
 * id's resource name when it is absent, so every returned binding holds both references.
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
import com.alvetec.ui.views.MotoMediaGallery3View;

public final class ItemPostGallery3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MotoMediaGallery3View vMotoGallery;

  private ItemPostGallery3Binding(@NonNull FrameLayout rootView,
      @NonNull MotoMediaGallery3View vMotoGallery) {
    this.rootView = rootView;
    this.vMotoGallery = vMotoGallery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostGallery3Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent; the caller attaches it and the XML layout params are not
    // resolved here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostGallery3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the inflated root, not the parent, as the
    // input to bind; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_post_gallery_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostGallery3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // As the only required view, its id is the one reported whenever the block exits through
      // break.
      id = R.id.vMotoGallery;
      MotoMediaGallery3View vMotoGallery = ViewBindings.findChildViewById(rootView, id);
      if (vMotoGallery == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException.
      return new ItemPostGallery3Binding((FrameLayout) rootView, vMotoGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
