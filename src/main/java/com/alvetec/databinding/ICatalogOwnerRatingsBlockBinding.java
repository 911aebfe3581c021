/*
 * Binds the owner ratings block, a LinearLayoutCompat root with a title, a subtitle and an inner
 * ratingsContainer layout. bind checks ratingsContainer, tvSubtitle and tvTitle in that order and
 * only then builds the binding. The container is exposed as a typed LinearLayoutCompat, so callers
 * can add child views to it directly.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class ICatalogOwnerRatingsBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found by a child lookup, so it is a descendant of the root and never the root itself;
   * getRoot() and ratingsContainer are two different LinearLayoutCompat objects.
   */
  @NonNull
  public final LinearLayoutCompat ratingsContainer;

  @NonNull
  public final MaterialTextView tvSubtitle;

  @NonNull
  public final MaterialTextView tvTitle;

  private ICatalogOwnerRatingsBlockBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat ratingsContainer, @NonNull MaterialTextView tvSubtitle,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ratingsContainer = ratingsContainer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ICatalogOwnerRatingsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ICatalogOwnerRatingsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when not attaching. With attachToParent true, the
    // root is appended as the parent's last child by addView.
    View root = inflater.inflate(R.layout.i_catalog_owner_ratings_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ICatalogOwnerRatingsBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ratingsContainer;
      LinearLayoutCompat ratingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingsContainer == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      MaterialTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ICatalogOwnerRatingsBlockBinding((LinearLayoutCompat) rootView, ratingsContainer,
          tvSubtitle, tvTitle);
    }
    // Only reached through a break, so id always holds an assigned value: the id of whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
