/*
 * Wraps the item_post_gallery_6 layout in a binding holding a typed reference to its gallery view.
 * The inflate overloads turn that resource into a view tree and pass it to bind, which finds the
 * one required child and stores it with the root. Because the constructor is private and bind
 * throws when the child is absent, every binding handed out carries two non-null references.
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
import com.alvetec.ui.views.MotoMediaGallery6View;

public final class ItemPostGallery6Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MotoMediaGallery6View vMotoGallery;

  private ItemPostGallery6Binding(@NonNull FrameLayout rootView,
      @NonNull MotoMediaGallery6View vMotoGallery) {
    this.rootView = rootView;
    this.vMotoGallery = vMotoGallery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostGallery6Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the inflated root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostGallery6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment happens separately below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.item_post_gallery_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostGallery6Binding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block to the error lines after it, skipping the return; id
    // keeps the value of the lookup that failed.
    missingId: {
      id = R.id.vMotoGallery;
      MotoMediaGallery6View vMotoGallery = ViewBindings.findChildViewById(rootView, id);
      if (vMotoGallery == null) {
        break missingId;
      }

      // The root view must be a FrameLayout for this cast to succeed.
      return new ItemPostGallery6Binding((FrameLayout) rootView, vMotoGallery);
    }
    // The resource name, rather than the raw integer, goes into the message so the failure is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
