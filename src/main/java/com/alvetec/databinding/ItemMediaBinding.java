/*
 * Binds the item_media layout, which wraps a single MotoMediaGalleryView in a ConstraintLayout
 * root. inflate leads to bind, which finds the gallery view by id under the root and stores it
 * with the root in final fields. This class only holds the reference and does nothing else with
 * the gallery.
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

import com.alvetec.R;
import com.alvetec.ui.views.MotoMediaGalleryView;

public final class ItemMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MotoMediaGalleryView vMotoGallery;

  private ItemMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MotoMediaGalleryView vMotoGallery) {
    this.rootView = rootView;
    this.vMotoGallery = vMotoGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vMotoGallery;
      // The lookup is typed as MotoMediaGalleryView, so a view with this id of another class
      // causes ClassCastException, while an absent view takes the null path below.
      MotoMediaGalleryView vMotoGallery = ViewBindings.findChildViewById(rootView, id);
      if (vMotoGallery == null) {
        break missingId;
      }

      return new ItemMediaBinding((ConstraintLayout) rootView, vMotoGallery);
    }
    // Only one id is checked, so this always reports id/vMotoGallery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
