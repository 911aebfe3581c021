/*
 * Wraps the item_post_gallery_2 layout, a FrameLayout root around one MotoMediaGallery2View.
 * Either inflate overload inflates the layout and forwards the root to bind, which requires the
 * gallery view to be present and otherwise throws a NullPointerException naming its id.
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
import com.alvetec.ui.views.MotoMediaGallery2View;

public final class ItemPostGallery2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MotoMediaGallery2View vMotoGallery;

  private ItemPostGallery2Binding(@NonNull FrameLayout rootView,
      @NonNull MotoMediaGallery2View vMotoGallery) {
    this.rootView = rootView;
    this.vMotoGallery = vMotoGallery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostGallery2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached and without XML layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostGallery2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; addView runs separately, so bind
    // receives the gallery layout's own root, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_post_gallery_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostGallery2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup exists, so a break always leaves id set to R.id.vMotoGallery for the
      // message below.
      id = R.id.vMotoGallery;
      MotoMediaGallery2View vMotoGallery = ViewBindings.findChildViewById(rootView, id);
      if (vMotoGallery == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout, otherwise ClassCastException.
      return new ItemPostGallery2Binding((FrameLayout) rootView, vMotoGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
