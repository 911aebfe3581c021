/*
 * Binds the single AppCompatImageView img1 of the v_message_gallery_1 layout, whose root is a
 * ConstraintLayout. inflate delegates to bind, which also accepts a root inflated elsewhere.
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

public final class VMessageGallery1Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView img1;

  private VMessageGallery1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView img1) {
    this.rootView = rootView;
    this.img1 = img1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VMessageGallery1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VMessageGallery1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the layout root, which bind casts; parent still shapes the layout
    // params.
    View root = inflater.inflate(R.layout.v_message_gallery_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VMessageGallery1Binding bind(@NonNull View rootView) {
    // With only one view, the check and the throw sit inline. The message carries img1's full
    // resource name in package:type/entry form.
    int id = R.id.img1;
    AppCompatImageView img1 = ViewBindings.findChildViewById(rootView, id);
    if (img1 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when img1 exists; a root of another type fails this cast with
    // ClassCastException.
    return new VMessageGallery1Binding((ConstraintLayout) rootView, img1);
  }
}
